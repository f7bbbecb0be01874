/*
 * Empty class with no fields or methods.
 */
package com.wellelix.vmoiengs.bean;

public class TestBean {
}
