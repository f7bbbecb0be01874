package com.wellelix.vmoiengs.base.view;

/**
 * Marker for the screens a presenter reports to.
 */
public interface BaseView {
}
