/*
 * Stand-in for the JPush client's CmdMessage, which no registry here serves. The app reads none of its
 * fields, so the stand-in carries none.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
