/*
 * Wraps the platform ReportImpressionRequest constructor in a static call that pairs an ad
 * selection id with its AdSelectionConfig.
 */
package app.adselection;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public abstract class AdImpressionRequests {
  public static ReportImpressionRequest createReportImpressionRequest(long adSelectionId,
      AdSelectionConfig config) {
    return new ReportImpressionRequest(adSelectionId, config);
  }
}
