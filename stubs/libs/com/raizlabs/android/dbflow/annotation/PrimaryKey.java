/*
 * Stand-in for DBFlow's @PrimaryKey annotation: a marker only, the key is named by the app's
 * hand-kept <Model>_Table class.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
