/*
 * Wraps a single JDBC connection to an SQLite file, opened in the constructor and closed by close.
 * The constructor creates the players table with one column per configured passive. addPlayer,
 * setIntValue and getIntColumn then read and write single integer cells through prepared
 * statements. Every SQL error is logged as a warning rather than thrown, and reads fall back to 0.
 */
package com.garnorel.Interfaces;

import com.garnorel.RaindropQuests;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * The plug-in's SQLite database in its data folder. The main table holds a row a player: uuid,
 * currency and one integer column a passive, which starts at the passive's configured value.
 */
public class DBInterface2 {
    /**
     * Opened once in the constructor and shared by all statements until close runs.
     */
    private Connection connection;

    public DBInterface2() {
        // Example: passives {condense: 0} give "uuid TEXT PRIMARY KEY, currency INTEGER DEFAULT 0,
        // condense INTEGER DEFAULT 0".
        StringBuilder columns = new StringBuilder("uuid TEXT PRIMARY KEY, currency INTEGER DEFAULT 0");
        for (Map.Entry<String, Integer> passive : RaindropQuests.getInstance().settings.passives.entrySet()) {
            columns.append(", ").append(passive.getKey()).append(" INTEGER DEFAULT ").append(passive.getValue());
        }
        try {
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(RaindropQuests.getInstance().getDataFolder(), "database.db"));
            // IF NOT EXISTS leaves an existing table and its rows as they are.
            connection.createStatement().execute("CREATE TABLE IF NOT EXISTS " + getMain() + " (" + columns + ")");
        } catch (SQLException e) {
            RaindropQuests.getInstance().sendLoggerWarning("Database not opened: " + e.getMessage());
        }
    }

    public String getMain() {
        return "players";
    }

    public void addPlayer(String uuid) {
        // A new uuid gets a row with every column at its default, and OR IGNORE leaves an existing
        // row unchanged.
        update("INSERT OR IGNORE INTO " + getMain() + " (uuid) VALUES (?)", uuid);
    }

    public void setIntValue(String table, String column, String keyColumn, String key, int value) {
        // Table and column names are joined into the SQL text, while the value and the key are
        // bound parameters. When no row matches, nothing changes.
        update("UPDATE " + table + " SET " + column + " = ? WHERE " + keyColumn + " = ?", value, key);
    }

    /**
     * The column's value in the row whose key column holds the key; 0 when there is none.
     */
    public int getIntColumn(String table, String column, String keyColumn, String key) {
        try (PreparedStatement statement = connection.prepareStatement("SELECT " + column + " FROM " + table + " WHERE " + keyColumn + " = ?")) {
            statement.setString(1, key);
            ResultSet result = statement.executeQuery();
            // Only the first matching row is read.
            return result.next() ? result.getInt(1) : 0;
        } catch (SQLException e) {
            RaindropQuests.getInstance().sendLoggerWarning("Database read failed: " + e.getMessage());
            return 0;
        }
    }

    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            RaindropQuests.getInstance().sendLoggerWarning("Database not closed: " + e.getMessage());
        }
    }

    private void update(String sql, Object... values) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters count from 1, so value i fills placeholder i + 1.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        } catch (SQLException e) {
            RaindropQuests.getInstance().sendLoggerWarning("Database write failed: " + e.getMessage());
        }
    }
}
