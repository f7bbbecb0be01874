/*
 * Stand-in for DBFlow's @Column annotation: a marker only, the columns are mapped by the app's
 * hand-kept <Model>_Table class.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Column {
}
