/*
 * Turns a raw response string into UpdateInfo; may throw on bad input.
 */
package app.clean.ui;

public interface UpdateInfoParser {
    UpdateInfo parse(String raw) throws Exception;
}
