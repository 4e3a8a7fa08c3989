/*
 * One-method callback; ReportUserDialog.submit invokes it before closing.
 */
package com.zenralix.meetyou.module.report;

public interface ReportListener{
    void onReport();
}
