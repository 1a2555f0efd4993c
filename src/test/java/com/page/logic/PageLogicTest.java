/*
 * Renders the navigation of each PageType as a short string for 20 pages with step 4. The tests
 * pin down the arrows at both ends, where omissions fall, and how the run of pages is cut at page
 * 1 and page 20.
 */
package com.page.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.page.common.PageType;

class PageLogicTest {

    /** 20 pages of 10, step 4, written as «page, numbers, [current], … and »page. */
    private static String render(PageType type, int pageNo) {
        // An arrow with page -1 renders as «-1 or »-1, which means there is no page to go to.
        return PageLogic.getInstance(type, 200L, 20, 10, pageNo, 4).getElements().stream().map(e -> {
            switch (e.getType()) {
                case FIRST: return "«" + e.getPage();
                case LAST: return "»" + e.getPage();
                case CURRENT: return "[" + e.getPage() + "]";
                case OMIT: return "…";
                default: return String.valueOf(e.getPage());
            }
        }).collect(Collectors.joining(" "));
    }

    @Test
    void simple() {
        assertEquals("«9 »11", render(PageType.SIMPLE, 10));
        assertEquals("«-1 »2", render(PageType.SIMPLE, 1));
        assertEquals("«19 »-1", render(PageType.SIMPLE, 20));
    }

    @Test
    void complex() {
        assertEquals("«-1 [1] 2 3 4 … 18 19 20 »2", render(PageType.COMPLEX, 1));
        // On page 10, COMPLEX shows the first three pages, a gap, 8 to 12 around the current page,
        // a gap, and the last three pages.
        assertEquals("«9 1 2 3 … 8 9 [10] 11 12 … 18 19 20 »11", render(PageType.COMPLEX, 10));
        // On page 14, the pages after the current one run straight on to 20, with no second gap.
        assertEquals("«13 1 2 3 … 13 [14] 15 16 17 18 19 20 »15", render(PageType.COMPLEX, 14));
        assertEquals("«19 1 2 3 … 17 18 19 [20] »-1", render(PageType.COMPLEX, 20));
    }

    @Test
    void consecutive() {
        // step/2 = 2 gives 8..12. On page 1, max(1, 1-2) = 1, so only 2 and 3 follow.
        assertEquals("«9 8 9 [10] 11 12 »11", render(PageType.CONSECUTIVE, 10));
        assertEquals("«-1 [1] 2 3 »2", render(PageType.CONSECUTIVE, 1));
        assertEquals("«19 18 19 [20] »-1", render(PageType.CONSECUTIVE, 20));
    }

}
