/*
 * Decides back navigation from the "FromScreenClassName" intent extra, read again on each resume.
 * Coming from BaseFooterActivity, back reopens the top screen, the screen counts as having a
 * footer, and the transition animation is turned off. Coming from CalroviaDetailActivity, back is
 * plain; with no extra, back reopens the top screen. New intents replace the stored one, so the
 * next resume uses the latest source.
 */
package jp.co.mimevel.sliapp.android.presentation.base;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import jp.co.mimevel.sliapp.android.presentation.calrovia.detail.CalroviaDetailActivity;
import jp.co.mimevel.sliapp.android.presentation.top.TopActivity;

public abstract class ScreenNavigationActivity
  extends FullScreenActivity
{
  private boolean backToTop = true;
  private boolean hasFooter;
  private HashMap viewCache2;
  
  private final void applyScreenSource()
  {
    String str = getIntent().getStringExtra("FromScreenClassName");
    if (Intrinsics.areEqual(str, BaseFooterActivity.class.getSimpleName()))
    {
      backToTop = true;
      hasFooter = true;
    }
    else if (Intrinsics.areEqual(str, CalroviaDetailActivity.class.getSimpleName()))
    {
      backToTop = false;
      hasFooter = false;
    }
    else if (str == null)
    {
      backToTop = true;
      hasFooter = false;
    }
    if (hasFooter) {
      // Zero resources remove the enter and exit animations.
      overridePendingTransition(0, 0);
    }
  }
  
  @Override
  public View findViewCached(int paramInt)
  {
    // Created lazily on first lookup.
    if (viewCache2 == null) {
      viewCache2 = new HashMap();
    }
    View localView1 = (View)viewCache2.get(Integer.valueOf(paramInt));
    View localView2 = localView1;
    if (localView1 == null)
    {
      localView2 = findViewById(paramInt);
      viewCache2.put(Integer.valueOf(paramInt), localView2);
    }
    return localView2;
  }
  
  @Override
  public void onBackPressed()
  {
    if (backToTop)
    {
      String str = getIntent().getStringExtra("FromScreenClassName");
      Intent localIntent = TopActivity.Companion.createIntent(this, str);
      setIntent(localIntent);
      // Starts the top screen with the original source name before the base class finishes this
      // one.
      startActivity(getIntent());
    }
    super.onBackPressed();
  }
  
  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    // onNewIntent runs before onResume, so applyScreenSource reads this new intent.
    setIntent(paramIntent);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    applyScreenSource();
  }
}
