/*
 * Runs each part of the library once against the database named in jdbc.properties and prints the
 * results. It rebuilds a small table, inserts two titles and reads them back through QueryHelper,
 * prints the navigation of every PageType, prints a day-hour difference, and ends with a Message
 * serialized by fastjson. The steps must run in this order, since the reads depend on the inserts.
 */
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.db.QueryHelper;
import com.page.common.PageType;
import com.page.logic.PageLogic;
import com.util.DateUtils;
import com.util.Message;

/** Calls each part of the library once and prints what comes back. */
public class Example {

    public static void main(String[] args) {
        // Dropping first lets the example run again and again; the new table starts its ids at 1,
        // so id 2 below is "Algorithms".
        QueryHelper.execute("DROP TABLE IF EXISTS example_book");
        QueryHelper.execute("CREATE TABLE example_book (id BIGINT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(40))");
        System.out.println("inserted id " + QueryHelper.insert("INSERT INTO example_book (title) VALUES (?)", "Proofs"));
        System.out.println("inserted id " + QueryHelper.insert("INSERT INTO example_book (title) VALUES (?)", "Algorithms"));
        System.out.println("read: " + QueryHelper.read(String.class, "SELECT title FROM example_book WHERE id = ?", 2));
        System.out.println("count: " + QueryHelper.count("SELECT COUNT(*) FROM example_book"));
        List<String> titles = QueryHelper.query(String.class, "SELECT title FROM example_book ORDER BY id");
        System.out.println("query: " + titles);

        for (PageType type : PageType.values()) {
            // 200 rows in 20 pages of 10, on page 10 with step 4: for SIMPLE this prints FIRST:9
            // LAST:11.
            String elements = PageLogic.getInstance(type, 200L, 20, 10, 10, 4).getElements().stream()
                    .map(e -> e.getType() + ":" + e.getPage()).collect(Collectors.joining(" "));
            System.out.println(type + " page 10 of 20: " + elements);
        }

        // 30 Dec 22h to 1 Jan 03h is 29 hours, expected as "1d5h".
        System.out.println("days-hours: " + DateUtils.getDaysHoursBetween("2023-12-30 22", "2024-01-01 03", Locale.US));
        System.out.println(JSON.toJSONString(Message.success("ok").addDatas("titles", titles.toString())));
    }

}
