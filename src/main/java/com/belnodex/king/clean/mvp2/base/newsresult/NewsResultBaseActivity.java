/*
 * Base screen that shows a list of content pages in fl_content and a result fragment in fl_result,
 * with back handling that depends on which of the two is showing. initView reads the entry source,
 * creates the result fragment once, calls showResult(false), then shows the first content page.
 * Subclasses supply the title, icon, result text and page list. Pressing back while pages are
 * visible finishes only if every page is handling back. Otherwise an ad may be shown first, and
 * the screen finishes from the ad's close or failure callback.
 */
package com.belnodex.king.clean.mvp2.base.newsresult;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.ResultInfo;
import com.hopenebula.obf.ResultPage;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.mvp2.base.AppBaseFragmentActivity;
import com.belnodex.king.clean.ui.network.NetworkOptimizationActivity1;
import com.belnodex.king.clean.widget.HeaderView;

import java.util.List;

public abstract class NewsResultBaseActivity extends AppBaseFragmentActivity {

    @BindView(R.id.fl_result)
    public FrameLayout flResult;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.header_view)
    public HeaderView headerView;
    @BindView(R.id.rl_container)
    public RelativeLayout rlContainer;

    public ResultInfo resultFragment;
    public List<ResultPage> pages;
    /**
     * Used as the "from" argument given to each page, as the first page's fragment tag and as the
     * ad placement name.
     */
    public final String simpleName = getClass().getSimpleName();

    /**
     * Replaced in initView by the "whereEnter" extra, which is null when the intent lacks it.
     */
    public String enterFrom = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_news_result_base;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        enterFrom = getIntent().getStringExtra("whereEnter");
        // Must run before showResult, which calls setResultText on resultFragment.
        ensureResultFragment();
        showResult(false);
        // Runs after showResult, so during that call pages is still unset unless a subclass
        // assigned it, and the result fragment is switched in with no page to replace.
        addFirstPage();
    }

    public final void ensureResultFragment() {
        if (resultFragment == null) {
            // Built only once, so later calls keep the same fragment and any text already set on
            // it.
            resultFragment = ResultInfo.newInstance(getTitleRes(), getIconRes());
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (this instanceof NetworkOptimizationActivity1) {
            // Reports only for this one subclass, and only when the content pages are hidden.
            if (flContent.getVisibility() != View.VISIBLE) {
                StatisticsReporter.report(this, 190003);
            }
        }
    }

    public final void showResult(boolean fromBack) {
        flContent.setVisibility(View.GONE);
        flResult.setVisibility(View.VISIBLE);
        String resultText = getResultText(fromBack);
        resultFragment.setResultText(resultText);
        // With no pages the result fragment is added with no fragment to replace; otherwise the
        // last page is the one it replaces.
        if (pages == null || pages.size() < 1) {
            switchFragment(R.id.fl_result, null, resultFragment, ResultInfo.TAG);
        } else {
            switchFragment(R.id.fl_result, pages.get(pages.size() - 1),
                    resultFragment, ResultInfo.TAG);
        }
    }

    private void addFirstPage() {
        pages = createPages();
        if (pages != null && pages.size() > 0) {
            // One Bundle instance is shared by every page's arguments.
            Bundle bundle = new Bundle();
            bundle.putString("from", simpleName);
            for (ResultPage page : pages) {
                page.setArguments(bundle);
            }
            // Only the first page is shown here; the rest of the list is not switched in by this
            // class.
            switchFragment(R.id.fl_content, null, pages.get(0), simpleName);
            flContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        boolean canback = true;
        // Taken when there are no pages or the content area is hidden, as after showResult.
        if (pages == null || pages.size() <= 0 || flContent.getVisibility() != View.VISIBLE) {
            // true once any page reports it is ready to leave
            boolean backAll = false;
            if (pages != null) for (ResultPage page : pages) {
                if (null != page) {
                    if (!backAll && !page.isReadyToLeave()) {
                        backAll = false;
                    } else {
                        backAll = true;
                    }
                }
            }
            // The ad is tried only when no non-null page reported ready to leave. The return skips
            // finish, so the screen closes from onAdFailed or close instead.
            if (!backAll && AdManager.getInstance().isAdReady()) {
                AdManager.getInstance().showAd(new AdManager.AdListener() {
                    @Override
                    public void show() {
                    }

                    @Override
                    public void onAdFailed(int code, String errMsg) {
                        finish();
                    }

                    @Override
                    public void close() {
                        finish();
                    }
                }, simpleName);
                return;
            } else {
                canback = true;
            }
        } else {
            boolean ignoreBackAll = true;
            // Stays true only if every non-null page is handling back; one page that is not makes
            // it false for good. For example, with pages A handling and B not handling, the result
            // is false and back does nothing. A list of only null entries leaves it true.
            for (ResultPage page : pages) {
                if (null != page) {
                    if (ignoreBackAll && page.isHandlingBack()) {
                        ignoreBackAll = true;
                    } else {
                        ignoreBackAll = false;
                    }
                }
            }
            canback = ignoreBackAll;
        }
        if (canback) {
            finish();
        }
    }

    @DrawableRes
    public abstract int getIconRes();

    @StringRes
    public abstract int getTitleRes();

    public abstract List<ResultPage> createPages();

    public abstract String getResultText(boolean fromBack);

}
