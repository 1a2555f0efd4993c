package com.page.logic;

import com.page.common.Element;
import com.page.common.ElementType;
import com.page.common.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page position into the elements of the navigation: the arrow to the previous page, the
 * pages from previous() and next(), and the arrow to the next page.
 */
public abstract class PageLogic {

    /**
     * These are unboxed in arithmetic and comparisons, so a null here throws NullPointerException.
     */
    protected Long totalCount;
    protected Integer totalPage;
    protected Integer pageSize;
    protected Integer pageNo;
    protected Integer step;

    protected PageLogic(Long totalCount, Integer totalPage, Integer pageSize, Integer pageNo, Integer step) {
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.step = step;
    }

    /**
     * Any type but SIMPLE and CONSECUTIVE gets ComplexLogic; a null type makes the switch throw
     * NullPointerException.
     */
    public static PageLogic getInstance(PageType type, Long totalCount, Integer totalPage, Integer pageSize,
            Integer pageNo, Integer step) {
        switch (type) {
            case SIMPLE:
                return new SimpleLogic(totalCount, totalPage, pageSize, pageNo, step);
            case CONSECUTIVE:
                return new ConsecutiveLogic(totalCount, totalPage, pageSize, pageNo, step);
            default:
                return new ComplexLogic(totalCount, totalPage, pageSize, pageNo, step);
        }
    }

    public Integer getStep() {
        return step;
    }

    /**
     * The order is fixed: back arrow, previous(), next(), forward arrow. In ConsecutiveLogic
     * previous() ends with the current page and next() starts after it.
     */
    public List<Element> getElements() {
        List<Element> es = new ArrayList<>();
        es.add(first());
        es.addAll(previous());
        es.addAll(next());
        es.add(last());
        return es;
    }

    protected Element first() {
        // -1 is passed when already on page 1, meaning there is no earlier page.
        return pageNo > 1 ? point(pageNo - 1, ElementType.FIRST) : point(-1, ElementType.FIRST);
    }

    public abstract List<Element> previous();

    public abstract List<Element> next();

    protected Element last() {
        // -1 is passed on the last page, meaning there is no later page.
        return pageNo < totalPage ? point(pageNo + 1, ElementType.LAST) : point(-1, ElementType.LAST);
    }

    protected Element point(int page, ElementType type) {
        return new Element(page, type);
    }

    /**
     * Adds the pages from up to to - 1 as NUMBER.
     */
    protected void sequence(List<Element> es, int from, int to) {
        // Adds nothing when from is not below to, which happens on the last page.
        for (int page = from; page < to; page++) {
            es.add(point(page, ElementType.NUMBER));
        }
    }

    /**
     * Adds the pages from to to, both included, pageNo as CURRENT and the others as NUMBER.
     */
    protected void current(List<Element> es, int from, int to) {
        // Adds nothing when from is above to.
        for (int page = from; page <= to; page++) {
            es.add(point(page, page == pageNo ? ElementType.CURRENT : ElementType.NUMBER));
        }
    }

    protected void omit(List<Element> es) {
        // OMIT carries -1, since the gap stands for no single page.
        es.add(point(-1, ElementType.OMIT));
    }

}
