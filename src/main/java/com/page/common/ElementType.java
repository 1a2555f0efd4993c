package com.page.common;

/**
 * FIRST and LAST are the arrows to the previous and to the next page, NUMBER a page to go to,
 * CURRENT the page shown now and OMIT the gap between runs of pages.
 */
public enum ElementType {

    /**
     * FIRST and LAST name the arrows' places in getElements, not pages 1 and totalPage.
     */
    FIRST, LAST, NUMBER, CURRENT, OMIT;

}
