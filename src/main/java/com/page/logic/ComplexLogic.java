/*
 * Builds the element lists shown before and after the current page for the complex layout, from
 * step-sized windows and omit markers, using pageNo, totalPage and getStep from PageLogic.
 */
package com.page.logic;

import com.page.common.Element;

import java.util.ArrayList;
import java.util.List;

public final class ComplexLogic extends PageLogic {

    public ComplexLogic(Long totalCount, Integer totalPage, Integer pageSize, Integer pageNo, Integer step) {
        super(totalCount, totalPage, pageSize, pageNo, step);
    }

    @Override
    public List<Element> previous() {
        List<Element> es = new ArrayList<>();
        // With step 5: pageNo 3 gives current(1, 5), pageNo 8 gives current(1, 9), and pageNo 12
        // of 30 gives sequence(1, 5), then current(10, 14) since 12 <= 21.
        if (pageNo < (2 * getStep())) {
            current(es, 1, pageNo < getStep() ? getStep() : pageNo + 1);
            omit(es);
        } else {
            sequence(es, 1, getStep());
            omit(es);
            if (pageNo <= (totalPage - (2 * getStep() - 1))) {
                current(es, (pageNo - (getStep() / 2)), (pageNo + (getStep() / 2)));
                omit(es);
            }
        }
        return es;
    }

    @Override
    public List<Element> next() {
        List<Element> es = new ArrayList<>();
        // With step 5 and 20 pages: pageNo 8 gives sequence(18, 21), pageNo 18 gives current(16,
        // 20), pageNo 14 gives current(13, 20).
        if (pageNo <= (totalPage - (2 * getStep() - 1))) {
            sequence(es, (totalPage - (getStep() / 2)), totalPage + 1);
        } else if (pageNo >= (totalPage - (getStep() / 2))) {
            current(es, totalPage - (getStep() - 1), totalPage);
        } else {
            current(es, pageNo - 1, totalPage);
        }
        return es;
    }

}
