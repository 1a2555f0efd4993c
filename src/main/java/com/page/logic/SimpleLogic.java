package com.page.logic;

import com.page.common.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the arrows to the previous and to the next page.
 */
public final class SimpleLogic extends PageLogic {

    public SimpleLogic(Long totalCount, Integer totalPage, Integer pageSize, Integer pageNo, Integer step) {
        super(totalCount, totalPage, pageSize, pageNo, step);
    }

    /**
     * Both lists are empty, so getElements gives only the two arrows, for example «9 »11 on page
     * 10.
     */
    @Override
    public List<Element> previous() {
        return new ArrayList<>();
    }

    @Override
    public List<Element> next() {
        return new ArrayList<>();
    }

}
