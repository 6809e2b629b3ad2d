/*
 * Builds a parameterised SQL condition for DbUtils. Each call appends a quoted column, an operator
 * and a ? placeholder, and adds the value as a string argument in the same order, so placeholders
 * and arguments stay aligned.
 */
package com.velravik.sdk.database.xutils.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause of column comparisons joined with AND; the values are bound as parameters.
 */
public class WhereBuilder {

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().expr(column, op, value);
    }

    public WhereBuilder expr(String column, String op, Object value) {
        return and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        // The whole operator must be one of the listed comparisons. Anything else, such as LIKE or
        // IN, throws before the clause is changed.
        if (!op.matches("=|!=|<>|<|<=|>|>=")) {
            throw new IllegalArgumentException("operator " + op);
        }
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        // Double quotes are stripped from the column name so it cannot close the quoting. Example:
        // and("a", "=", 5) followed by and("b", ">", 1) gives "a" = ? AND "b" > ? with the
        // arguments ["5", "1"].
        clause.append('"').append(column.replace("\"", "")).append("\" ").append(op).append(" ?");
        // Booleans become "1" or "0", matching how DbUtils stores them. Any other value goes
        // through String.valueOf, so a null is bound as the text "null".
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    public String getClause() {
        // An empty builder returns null, which SQLite treats as no WHERE, so the operation matches
        // every row.
        return clause.length() == 0 ? null : clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
