package com.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens connections with the settings in jdbc.properties on the classpath. QueryHelper never
 * closes what it borrows, so each thread keeps one connection, opened again only once closed.
 */
public class JdbcUtils {

    private static final JdbcUtils INSTANCE = new JdbcUtils();

    private final Properties props = new Properties();
    /**
     * One connection per thread: open() on the same thread returns the same object until it is
     * closed.
     */
    private final ThreadLocal<Connection> connections = new ThreadLocal<>();

    private JdbcUtils() {
        // A missing jdbc.properties gives a null stream, which load rejects with a
        // NullPointerException rather than an IOException.
        try (InputStream in = JdbcUtils.class.getClassLoader().getResourceAsStream("jdbc.properties")) {
            props.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JdbcUtils getInstance() {
        return INSTANCE;
    }

    public Connection open() throws SQLException {
        Connection conn = connections.get();
        // A closed connection is replaced here, so a caller that closes it gets a new one next
        // time.
        if (conn == null || conn.isClosed()) {
            conn = DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"),
                    props.getProperty("password"));
            connections.set(conn);
        }
        return conn;
    }

}
