package app.core.base.mvp.view;

/**
 * The statistical-report page as its presenters see it; the page needs no calls back yet.
 */
public interface StatisticalReportView {
}
