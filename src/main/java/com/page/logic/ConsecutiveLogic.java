package com.page.logic;

import com.page.common.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * The run of pages from pageNo - step/2 to pageNo + step/2, cut to 1..totalPage, with no omission.
 */
public final class ConsecutiveLogic extends PageLogic {

    public ConsecutiveLogic(Long totalCount, Integer totalPage, Integer pageSize, Integer pageNo, Integer step) {
        super(totalCount, totalPage, pageSize, pageNo, step);
    }

    @Override
    public List<Element> previous() {
        List<Element> es = new ArrayList<>();
        // Page 10 with step 4 gives pages 8 to 10; on page 1 the start is held at 1.
        current(es, Math.max(1, pageNo - getStep() / 2), pageNo);
        return es;
    }

    @Override
    public List<Element> next() {
        List<Element> es = new ArrayList<>();
        // The +1 is there because sequence leaves out its end; page 10 of 20 with step 4 gives 11
        // and 12.
        sequence(es, pageNo + 1, Math.min(totalPage, pageNo + getStep() / 2) + 1);
        return es;
    }

}
