/*
 * Tests QueryHelper and JdbcUtils against a live database. Each test starts from a rebuilt two-row
 * table, then checks reads into scalars and beans, counts, updates, batches, exception wrapping
 * and the per-thread connection. All tests share the table and the thread's connection, so they
 * rely on @BeforeEach running first.
 */
package com.db;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs against the MariaDB that jdbc.properties names. */
class QueryHelperTest {

    /**
     * A bean filled by column name; column n has no property, and reading with SELECT * is still
     * expected to work.
     */
    public static class Row {
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @BeforeEach
    void table() {
        QueryHelper.execute("DROP TABLE IF EXISTS query_helper_test");
        QueryHelper.execute("CREATE TABLE query_helper_test (id BIGINT AUTO_INCREMENT PRIMARY KEY,"
                + " name VARCHAR(20), n BIGINT UNSIGNED)");
        // Recreating the table restarts the ids, so the generated keys are 1 and 2 in every test,
        // whatever an earlier test deleted.
        assertEquals(1L, QueryHelper.insert("INSERT INTO query_helper_test (name, n) VALUES (?, ?)", "a", 5));
        assertEquals(2L, QueryHelper.insert("INSERT INTO query_helper_test (name, n) VALUES (?, ?)", "b", 6));
    }

    @Test
    void readAndQuery() {
        assertEquals("b", QueryHelper.read(String.class, "SELECT name FROM query_helper_test WHERE id = ?", 2));
        assertEquals("a", QueryHelper.read(Row.class, "SELECT * FROM query_helper_test WHERE id = ?", 1).getName());
        // n is BIGINT UNSIGNED, yet the values are expected as Long.
        assertEquals(List.of(5L, 6L), QueryHelper.query(Long.class, "SELECT n FROM query_helper_test ORDER BY id"));
        List<Row> rows = QueryHelper.query(Row.class, "SELECT * FROM query_helper_test ORDER BY id");
        assertEquals(List.of(1L, 2L), rows.stream().map(Row::getId).collect(Collectors.toList()));
    }

    @Test
    void countExecuteAndBatch() {
        assertEquals(2, QueryHelper.count("SELECT COUNT(*) FROM query_helper_test"));
        // No row has id 99, and the expected result is -1 rather than 0.
        assertEquals(-1, QueryHelper.count("SELECT n FROM query_helper_test WHERE id = ?", 99));
        // The result is the number of rows changed; here both rows change.
        assertEquals(2, QueryHelper.execute("UPDATE query_helper_test SET n = n + 1"));
        // One count per parameter row, in the given order: the missing id 99 gives 0.
        assertArrayEquals(new int[] {1, 0, 1},
                QueryHelper.batch("DELETE FROM query_helper_test WHERE id = ?", new Object[][] {{1}, {99}, {2}}));
    }

    @Test
    void badSqlThrowsDBException() {
        // The misspelled keyword makes the driver fail, and the SQLException is expected as the
        // cause of the unchecked DBException.
        DBException e = assertThrows(DBException.class, () -> QueryHelper.execute("SELEC nothing"));
        assertInstanceOf(SQLException.class, e.getCause());
    }

    @Test
    void openKeepsOneConnectionPerThread() throws SQLException {
        // A second open() on the same thread returns the stored connection. After close(),
        // isClosed() makes open() create and store a fresh one.
        Connection first = JdbcUtils.getInstance().open();
        assertSame(first, JdbcUtils.getInstance().open());
        first.close();
        Connection next = JdbcUtils.getInstance().open();
        assertNotSame(first, next);
        assertFalse(next.isClosed());
    }

}
