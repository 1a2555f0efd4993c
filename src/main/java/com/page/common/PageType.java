/*
 * Enumerates the three page kinds SIMPLE, COMPLEX and CONSECUTIVE.
 */
package com.page.common;

public enum PageType {

    SIMPLE, COMPLEX, CONSECUTIVE;

}
