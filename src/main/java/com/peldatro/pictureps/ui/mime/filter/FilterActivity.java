/*
 * Shows a horizontal list of selectable filters and returns the chosen filter's key to the calling
 * screen. initView builds the filter list, hands that same list to FilterAdapter together with the
 * incoming "key" extra, and registers this activity as the item click handler. When an item's
 * tv_use view is tapped, baseOnClick opens a confirm dialog. Confirming puts that entry's key into
 * the result under "key", sets RESULT_OK and closes the screen; tv_back closes it without setting
 * a result.
 */
package com.peldatro.pictureps.ui.mime.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.databinding.ActivityFilterBinding;
import com.peldatro.pictureps.entitys.FilterEntity;
import com.peldatro.pictureps.ui.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity<ActivityFilterBinding, BasePresenter> implements BaseAdapterOnClick {

    private FilterAdapter adapter;
    /**
     * The same list the adapter displays; baseOnClick indexes it by the clicked position, so the
     * order of entries here decides which key each position returns.
     */
    private List<FilterEntity> listAda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_filter);
    }

    @Override
    public void initView() {
        // Built before the adapter is created because both the adapter and the later click
        // handling read this list.
        listAda = getList();
        //设置列表管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(20));
        adapter = new FilterAdapter(mContext, listAda, R.layout.item_fiter,this);
        // The caller's "key" extra is passed to the adapter; if the screen is started without it,
        // getStringExtra hands the adapter null.
        adapter.setKey(getIntent().getStringExtra("key"));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        binding.tvBack.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    /**
     * Builds a fixed list of seven entries. The first has a key and label but no image id, and the
     * other six pair an image with the keys "01" to "06" in order. The key is the value that ends
     * up in the result.
     */
    private List<FilterEntity> getList(){
        List<FilterEntity> list = new ArrayList<>();
        FilterEntity filterEntity1 = new FilterEntity();
        filterEntity1.setKey("");
        filterEntity1.setContent("无滤镜");
        list.add(filterEntity1);

        FilterEntity filterEntity10 = new FilterEntity();
        filterEntity10.setMipmapId(R.mipmap.ic_fiter_01);
        filterEntity10.setKey("01");
        filterEntity10.setContent("一款来自春天的滤镜，绿色的成色略带黄，显清透，画面的底反差处理，饱和度的提升，不挑画面，不管你拍什么题材，都十分百搭");
        list.add(filterEntity10);

        FilterEntity filterEntity11 = new FilterEntity();
        filterEntity11.setMipmapId(R.mipmap.ic_fiter_02);
        filterEntity11.setKey("02");
        filterEntity11.setContent("记忆总是勾起从前的回忆，这款滤镜完美负责koda柯达交卷浓郁的暖黄色彩及细腻的噪点，随机生成的16mm胶片成像痕迹");
        list.add(filterEntity11);

        FilterEntity filterEntity12 = new FilterEntity();
        filterEntity12.setMipmapId(R.mipmap.ic_fiter_03);
        filterEntity12.setKey("03");
        filterEntity12.setContent("90年代的日本写真杂志大多展现少女时期的美好，色彩浓郁鲜活，美颜模式搭配的90年代相机的细腻噪点，让人物肤色更有质感，拍摄人像题材的不二之选");
        list.add(filterEntity12);

        FilterEntity filterEntity13 = new FilterEntity();
        filterEntity13.setMipmapId(R.mipmap.ic_fiter_04);
        filterEntity13.setKey("04");
        filterEntity13.setContent("美国八十年代复古快照风格");
        list.add(filterEntity13);

        FilterEntity filterEntity14 = new FilterEntity();
        filterEntity14.setMipmapId(R.mipmap.ic_fiter_05);
        filterEntity14.setKey("05");
        filterEntity14.setContent("充满怀旧感的黑白复古滤镜");
        list.add(filterEntity14);

        FilterEntity filterEntity15 = new FilterEntity();
        filterEntity15.setMipmapId(R.mipmap.ic_fiter_06);
        filterEntity15.setKey("06");
        filterEntity15.setContent("这款滤镜灵感来源于自然植物，提取植物本身的颜色作为滤镜颜色的基底，充满生机富有朝气，营造出身临其境的视觉效果");
        list.add(filterEntity15);

        return list;
    }

    @Override
    public void baseOnClick(View v, int position, Object o) {
        if (v.getId() == R.id.tv_use) {
            // Only a tap on tv_use inside an item reaches this dialog; any other item click does
            // nothing here.
            DialogUtil.showConfirmRreceiptDialog(
                mContext,
                "",
                "点击确定更换滤镜",
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent();
                        // position is captured from the click, so the result carries the key of
                        // the entry tapped when the dialog opened, under the same "key" name used
                        // for the input extra.
                        intent.putExtra("key", listAda.get(position).getKey());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    // Cancel leaves the screen open and sets no result, so the user can pick
                    // again.
                    @Override
                    public void cancel() {

                    }
                });
        }
    }
}
