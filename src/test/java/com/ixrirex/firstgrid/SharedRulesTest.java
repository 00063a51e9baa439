/*
 * Robolectric tests that pin down helper behaviour the screens share. Each test builds its own
 * input and asserts on exact outputs: StringUtils text checks, DateUtils date texts, month
 * lengths, day differences and how-long-ago labels, SectionAdapter's mapping between flat rows and
 * sections, CharacterParser's spelling, and PinyinComparator's order. No state is kept between the
 * tests. The one exception is that the SectionAdapter test changes its own count map mid-test to
 * show the adapter reads it live.
 */
package com.ixrirex.firstgrid;

import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.activity.gtyw.GTYW007SortModel;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.ui.CharacterParser;
import com.ixrirex.firstgrid.ui.PinyinComparator;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.obtano.mark.common.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Shared rules the business screens rest on: the number check on typed amounts, the date texts
 * and day counts of the filters, the rows of a sectioned list and the A-Z order of name pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void isNumericTakesOnlyPlainDigits() {
        // A leading zero is accepted, because only the characters are checked. A sign, a decimal
        // point, a space, the empty string and null are all refused.
        assertTrue(StringUtils.isNumeric("0120"));
        assertFalse(StringUtils.isNumeric(""));
        assertFalse(StringUtils.isNumeric(null));
        assertFalse(StringUtils.isNumeric("-1"));
        assertFalse(StringUtils.isNumeric("1.5"));
        assertFalse(StringUtils.isNumeric(" 1"));
        // isEmpty does not trim: a lone space counts as text.
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty(" "));
    }

    @Test
    public void dateTextsAndDayCounts() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's seconds and milliseconds, so t is exactly 09:07:00.000
        // and every formatted text below is fixed.
        c.clear();
        // Calendar months count from 0 here (MARCH), while getDaysByYearMonth below takes month 2
        // for February.
        c.set(2024, Calendar.MARCH, 5, 9, 7);
        long t = c.getTimeInMillis();
        assertEquals("2024-03-05", DateUtils.formatDate(t));
        assertEquals("2024-03-05 09:07", DateUtils.formatDataTime(t));
        assertEquals("2024/03/05 09:07", DateUtils.formatDateSlashDateTime(t));
        assertEquals("03-05", DateUtils.formatDataOnlyMonthDay(t));
        assertEquals("2024-03", DateUtils.formatDataMonthEnglish(c.getTime()));

        // 2024 is a leap year, giving 29 days. 2023 gives 28, and December always has 31.
        assertEquals(29, DateUtils.getDaysByYearMonth(2024, 2));
        assertEquals(28, DateUtils.getDaysByYearMonth(2023, 2));
        assertEquals(31, DateUtils.getDaysByYearMonth(2023, 12));

        // The clone keeps the cleared seconds and the timezone, so only the date and time set next
        // differ from c.
        Calendar later = (Calendar) c.clone();
        later.set(2024, Calendar.APRIL, 1, 0, 30);
        // Calendar days count, not 24-hour spans: 9:07 on 5 March to 0:30 on 1 April is 27 days.
        assertEquals(27, DateUtils.subtractDate(c.getTime(), later.getTime()));
        // Swapping the arguments flips the sign, so the result is the second date minus the first.
        assertEquals(-27, DateUtils.subtractDate(later.getTime(), c.getTime()));
        // One hour after 09:07 is still 5 March, so it is the same day. 1 April is not.
        assertTrue(DateUtils.sameDay(t, t + 60 * 60 * 1000L));
        assertFalse(DateUtils.sameDay(t, later.getTimeInMillis()));
    }

    @Test
    public void timeIntervalTellsHowLongAgo() {
        long now = System.currentTimeMillis();
        long minute = 60 * 1000L;
        // Thirty seconds ago falls under the smallest step and gets the fixed just-now label.
        assertEquals("刚刚", DateUtils.getTimeInterval(now - 30 * 1000L));
        // Each case is one second past a whole step (5 minutes, 3 hours, 2 days), so the count
        // comes out as exactly 5, 3 and 2.
        assertEquals("5分钟前", DateUtils.getTimeInterval(now - 5 * minute - 1000L));
        assertEquals("3小时前", DateUtils.getTimeInterval(now - 3 * 60 * minute - 1000L));
        assertEquals("2天前", DateUtils.getTimeInterval(now - 2 * 24 * 60 * minute - 1000L));
        // Forty days back is past the day labels, and the plain formatDate text is returned
        // instead.
        long old = now - 40 * 24 * 60 * minute;
        assertEquals(DateUtils.formatDate(old), DateUtils.getTimeInterval(old));
    }

    @Test
    public void sectionedListNumbersRowsStraightThroughSections() {
        // The map goes from section to row count: sections 0, 1 and 2 hold 2, 0 and 3 rows. The
        // HashMap's put order does not matter.
        Map<Integer, Integer> counts = new HashMap<>();
        counts.put(2, 3);
        counts.put(0, 2);
        counts.put(1, 0);
        // Only counting is tested, so the view and item methods are stubbed to return null.
        SectionAdapter adapter = new SectionAdapter(counts) {
            @Override
            public View getSectionView(int section) {
                return null;
            }

            @Override
            protected View getView(int section, int position, View convertView, ViewGroup parent) {
                return null;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };

        // 2 + 0 + 3 = 5 rows, with no extra rows for headers.
        assertEquals(5, adapter.getCount());
        // A section starts at the sum of the rows before it: 0, then 2, then 2 + 0 = 2. The absent
        // section 3 starts at the total, 5.
        assertEquals(0, adapter.getPositionForSection(0));
        assertEquals(2, adapter.getPositionForSection(1));
        assertEquals(2, adapter.getPositionForSection(2));
        assertEquals(5, adapter.getPositionForSection(3));
        // Rows 0 and 1 belong to section 0.
        assertEquals(0, adapter.getSectionForPosition(1));
        // The empty section 1 holds no row: row 2 is the first of section 2.
        assertEquals(2, adapter.getSectionForPosition(2));
        assertEquals(2, adapter.getSectionForPosition(4));
        // Position 9 is past the last row and still maps to the last section, 2.
        assertEquals(2, adapter.getSectionForPosition(9));
        // A section is visible only if it has rows. Empty section 1 and absent section 3 are not.
        assertTrue(adapter.sectionVisible(0));
        assertFalse(adapter.sectionVisible(1));
        assertTrue(adapter.sectionVisible(2));
        assertFalse(adapter.sectionVisible(3));

        // The adapter keeps the map: a section that grows moves the rows after it.
        counts.put(1, 4);
        // With section 1 now at 4 rows: 2 + 4 + 3 = 9. Section 2 starts at 2 + 4 = 6, and rows 2
        // to 5 are section 1's.
        assertEquals(9, adapter.getCount());
        assertEquals(6, adapter.getPositionForSection(2));
        assertEquals(1, adapter.getSectionForPosition(5));
    }

    @Test
    public void namesSpellOutWithoutTones() {
        // Chinese text is spelled out in lowercase without tones, a Latin letter is kept as it is,
        // and null gives an empty string.
        assertEquals("beijing", CharacterParser.getInstance().getSelling("北京"));
        assertEquals("Agongsi", CharacterParser.getInstance().getSelling("A公司"));
        assertEquals("", CharacterParser.getInstance().getSelling(null));
    }

    @Test
    public void letterSortPutsAtFirstAndHashLast() {
        // Only the sort letters are set, since they are all the comparator reads here.
        List<GTYW007SortModel> list = new ArrayList<>();
        for (String letters : new String[]{"Z", "#", "B", "@", "A"}) {
            GTYW007SortModel model = new GTYW007SortModel();
            model.setSortLetters(letters);
            list.add(model);
        }
        // '@' sorts first, letters go A to Z, and '#' goes last.
        Collections.sort(list, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (GTYW007SortModel model : list) {
            order.append(model.getSortLetters());
        }
        assertEquals("@ABZ#", order.toString());
    }
}
