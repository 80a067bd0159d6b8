/*
 * Stand-in for the JPush client's custom message, which no registry here serves: its text.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
