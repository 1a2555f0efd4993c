package com.page.common;

/**
 * One item of the navigation. Page -1 stands for no page: an arrow that goes nowhere, or an
 * omission.
 */
public class Element {

    /**
     * Either a page number, or -1 when the element has no page.
     */
    private final int page;
    private final ElementType type;

    public Element(int page, ElementType type) {
        this.page = page;
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public ElementType getType() {
        return type;
    }

}
