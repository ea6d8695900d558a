/*
 * Lets the user search topics by keyword and hands the chosen topic back to the screen that
 * started it. Typing toggles the clear icon and the search button. The search button or the
 * keyboard's search action runs performSearch, which logs the query and asks the presenter for
 * matches. Each response lands in onHotTopicsLoaded, which either replaces the list or shows the
 * no-result view. Tapping a row finishes with RESULT_OK and the whole TopicListBean under
 * "select_bean", the key TopicListActivity reads.
 */
package cn.garbevel.topic.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.abtest.CollectManager;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.statistical.bean.StatisBean;
import cn.garbevel.common.statistical.bean.StatisSubjectSearchBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.topic.R;
import cn.garbevel.topic.bean.HotTopicListBean;
import cn.garbevel.topic.bean.TopicListBean;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import topic.presenter.HotTopicPresenter;
import topic.TopicListAdapter;
import topic2.TopicCallback;

@Route(path = "/topic/search")
public class TopicListSearchActivity extends BaseActivity implements TopicCallback {

    @BindView(R.id.topic_search_iv_back)
    ImageView ivBack;

    @BindView(R.id.topic_search)
    TextView tvSearch;

    @BindView(R.id.topic_list_search_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.topic_search_input_content)
    EditText inputContent;

    @BindView(R.id.topic_lib_clear_icon)
    ImageView clear;

    /**
     * Holds only the latest search results; each non-empty response replaces its contents.
     */
    TopicListAdapter adapter;

    @BindView(R.id.topic_list_search_no_result_container)
    ConstraintLayout noResultContainer;

    /**
     * Created in initData; unlike on the list screen, no request is sent until the user searches.
     */
    private HotTopicPresenter hotTopicPresenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_topic_list_search;
    }

    @Override
    protected final void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TopicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList<TopicListBean> list = adapter.getItems();
                Intent data = new Intent();
                // The bean itself is sent as a Serializable extra; the caller turns it into id,
                // name and icon extras.
                data.putExtra("select_bean", list.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        inputContent.requestFocus();
        inputContent.addTextChangedListener(new TextWatcher() {
            // The text as last reported by onTextChanged, which runs before afterTextChanged, so
            // it holds the current content when read there.
            private CharSequence lastChar;

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon and enables the search button in the dark
                // colour. Empty text hides the icon, disables the button and greys it with the
                // hint colour.
                if (lastChar.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    tvSearch.setClickable(true);
                    tvSearch.setTextColor(getResources().getColor(R.color.color_212733));
                } else {
                    clear.setVisibility(View.INVISIBLE);
                    tvSearch.setClickable(false);
                    tvSearch.setTextColor(inputContent.getCurrentHintTextColor());
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int oldCount, int newCount) {
                lastChar = text;
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int oldCount, int newCount) {

            }
        });
        inputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false lets the
                // default editor handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputContent.requestFocus();
                    performSearch();
                }
                return false;
            }
        });
    }

    @Override
    protected final void initData(@Nullable Bundle savedInstanceState) {
        hotTopicPresenter = new HotTopicPresenter(this);
    }

    @OnClick
    public void onViewSearchClicked(View view) {
        int id = view.getId();
        if (id == R.id.topic_search_iv_back) {
            finish();
        } else if (id == R.id.topic_search) {
            performSearch();
        } else if (id == R.id.topic_lib_clear_icon) {
            // Clearing goes through the TextWatcher, which hides the icon and disables the search
            // button.
            inputContent.setText("");
            inputContent.requestFocus();
        }
    }

    final void performSearch() {
        final String inputText = inputContent.getText().toString();
        // Empty input sends neither the analytics event nor a request; whitespace-only text is not
        // empty and is searched as typed.
        if (!TextUtils.isEmpty(inputText)) {
            try {
                StatisBean statisBean = new StatisBean();
                statisBean.setActionType("click");
                StatisSubjectSearchBean options = new StatisSubjectSearchBean();
                options.markAsSearch();
                options.markAsButton("button");
                options.setTargetId(inputText);
                statisBean.setData(options);
                // Any exception while logging is swallowed, so the search request below still
                // runs.
                HashMap<String, String> map = new HashMap(10);
                map.put("page", "subjectListPage");
                map.put("name", "search");
                map.put("type", "button");
                map.put("target_id", inputText);
                CollectManager.trackEvent("click", map);
            } catch (Exception e) {
            }
            hotTopicPresenter.loadHotTopicByKeyword(inputText);
        }
    }

    @Override
    public final void onLoadFailed(String msg) {
        // A failure leaves the current results and the no-result view as they were.
        ToastUtils2.showLongToast(msg);
    }

    @Override
    public final void onHotTopicsLoaded(HotTopicListBean data) {
        List<TopicListBean> list = data.getData().getList();
        // A null list and an empty list both show the no-result view; the adapter keeps its old
        // items, but the list is hidden.
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noResultContainer.setVisibility(View.INVISIBLE);
            // Cleared first so that results of an earlier keyword do not remain above the new
            // ones.
            adapter.clearItems();
            adapter.addItems(data.getData().getList());
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            noResultContainer.setVisibility(View.VISIBLE);
        }

    }
}
