/*
 * Forwards a toolbar navigation tap to the license presenter, whose back handling calls the
 * activity's backToLastPage and so finishes it.
 */
package jp.co.mimevel.sliapp.android.presentation.license;

import android.view.View;

  final class ToolbarNavigationListener implements View.OnClickListener {
      final LicenseActivity activity;
      
      ToolbarNavigationListener(LicenseActivity activity) {
         this.activity = activity;
      }

      @Override
      public final void onClick(View view) {
         LicenseActivity.access$getLicensePresenter$p(this.activity).backButtonClicked();
      }
  }
