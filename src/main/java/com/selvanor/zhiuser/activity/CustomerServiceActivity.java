/*
 * Builds a help screen as a collapsible tree from a working list of CustomerBean entries, plus a
 * contact row that routes to another screen. Two server replies come in a fixed order: getTimes
 * leads to onGetTimes, which rewrites the text of entry 5's first child and then asks for the
 * expiry hours. Its reply, onGetMaxZjExpireHour, rewrites entry 7's first child and only then
 * calls initTree. The tree is never shown if either step throws. In the tree, beans that have
 * sub-items get an arrow header, and beans without them get a plain text row.
 */
package com.selvanor.zhiuser.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.ListUtils;
import com.base.base.utilcode.util.LogUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.customer.CustomerBean;
import com.selvanor.zhiuser.presenter.ICustomerServicePresenter;
import com.selvanor.zhiuser.presenterimpl.CustomerServicePresenter;

import java.util.List;

@Route(path = "/app/route/mine/service")
public class CustomerServiceActivity extends BaseActivity<CustomerServicePresenter> implements ICustomerServicePresenter.ICustomerServiceView {
    /**
     * Built in initData from ListUtils.deepCopy of Const.customerBeanList; the two response
     * callbacks edit entries 5 and 7 before the tree reads it.
     */
    private List<CustomerBean> mCustomerBeanList;
    private LinearLayout mLinearCustomer;
    private LinearLayout mLinearTree;
    /**
     * Stays null until initTree runs at the end of the response chain.
     */
    private AndroidTreeView tView;

    @Override
    protected CustomerServicePresenter createPresenter() {
        return new CustomerServicePresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initData() {
        mCustomerBeanList = ListUtils.deepCopy(Const.customerBeanList);

        // First link of the chain; the tree appears only after this reply and the follow-up expiry
        // reply both finish without throwing.
        presenter.getTimes();

    }

    @Override
    protected void initView() {
        mLinearCustomer = findViewById(R.id.linear_contract_customer);
        mLinearCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/route/mine/small/code")
                        .navigation();
            }
        });
        // Holds the tree view that initTree adds; each call to initTree adds one more view here.
        mLinearTree = findViewById(R.id.tree_layout);


    }

    @Override
    protected void loadData() {

    }

    /**
     * Called only from onGetMaxZjExpireHour, so both rewritten texts are already in the list when
     * nodes are built.
     */
    private void initTree() {
        TreeNode root = TreeNode.root();
        addChildNodes(root,mCustomerBeanList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        // Every node built in addChildNodes sets its own holder, so this default applies only to nodes
        // without one.
        tView.setDefaultViewHolder(IconTreeItemHolder.class);

        mLinearTree.addView(tView.getView());
        // The tree starts with every branch closed.
        tView.collapseAll();


        // Auto-toggle is off, so expansion happens only through the click listener below.
        tView.setUseAutoToggle(false);
        tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {

                // Leaf rows ignore clicks because they have nothing to expand.
                if (node.getChildren()==null||node.getChildren().size()==0){
                    return;
                }
                // Clicking an open branch closes everything; clicking a closed one closes
                // everything and then opens just that node, so the clicked branch is the only one
                // expanded.
                if (node.isExpanded()){
                    tView.collapseAll();
                }else {
                    tView.collapseAll();
                    tView.toggleNode(node);
                }
            }
        });


    }


    /**
     * Depth-first recursion: each bean becomes a child of treeNode, then its own list is added
     * under that child. For a leaf, the recursive call returns at the empty-list guard.
     */
    private void addChildNodes(TreeNode treeNode, List<CustomerBean> list) {
        TreeNode child;

        if (list == null||list.size()==0) {
            return;
        }

        for (CustomerBean bean : list) {
            // A null or empty sub-list marks a leaf, which uses the content holder; any other bean
            // uses the header holder with an arrow.
            if (bean.getList() == null || bean.getList().size() == 0) {
                IconTreeContentHolder.IconTreeContentItem icItem = new IconTreeContentHolder.IconTreeContentItem(bean);
                child = new TreeNode(icItem).setViewHolder(new IconTreeContentHolder(this));
            } else {
                IconTreeItemHolder.IconTreeItem icItem = new IconTreeItemHolder.IconTreeItem(bean);
                child = new TreeNode(icItem).setViewHolder(new IconTreeItemHolder(this));
            }
            treeNode.addChild(child);
            addChildNodes(child, bean.getList());
        }
    }


    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onGetTimes(BaseBean bean) {
        String msg;
        try {
            String times = String.valueOf(bean.getMSG());
            // A non-numeric reply throws NumberFormatException, which is caught below and stops
            // the chain. For example, "1" (or "0") gives the short text, while "3" gives the
            // longer text that adds the one-try-per-item daily limit.
            if (Integer.parseInt(times) <= 1) {
                msg = "每个ID每天有" + times + "次机会免费抢到您喜爱的惊喜商品。到店领取惊喜商品后可继续免费抢到您喜爱的惊喜商品。";
            } else {
                msg = "每个ID每天有" + times + "次机会免费抢到您喜爱的惊喜商品。单个惊喜商品同个ID每天限1次免费抢的机会哦。到店领取惊喜商品后可继续免费抢到您喜爱的惊喜商品。";
            }
            //设置第六个值
            if (mCustomerBeanList == null) return;
            // Entry 5 must exist and have a non-empty list; otherwise the index exception is
            // caught and no tree is built.
            mCustomerBeanList.get(5).getList().get(0).setKey(msg);

            // The expiry request is sent only after the times text is in place, which keeps the
            // two replies in order.
            presenter.getMaxZjxExpireHour();
        } catch (Exception e) {
            // Failures are only logged to file; the screen stays without a tree and shows no
            // message.
            LogUtils.file(e.toString());
        }
    }

    @Override
    public void onGetMaxZjExpireHour(BaseBean bean) {
        try {
            String msg;
            // A null MSG counts as empty, so no "null" hours are shown.
            String expire = bean.getMSG() == null ? "" : String.valueOf(bean.getMSG());
            // An empty value leaves entry 7's text blank instead of showing a sentence with no
            // hours; for example, "24" produces the 24-hour validity sentence.
            if (!TextUtils.isEmpty(expire)) {
                msg = "惊喜商品的有效期为抢到后的" + expire + "小时内，过期失效将无法领取惊喜商品。具体时间以页面显示为准。";
            } else {
                msg = "";
            }
            //设置第八个值
            if (mCustomerBeanList == null) return;
            // Same index rule as entry 5: a missing entry or empty list is caught, and initTree is
            // skipped.
            mCustomerBeanList.get(7).getList().get(0).setKey(msg);
            initTree();
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }

    /**
     * View holder for branch nodes. A new instance is made per node, so its fields belong to that
     * node's row.
     */
    public static class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
        private TextView tvValue;
        private ImageView ivArr;

        public IconTreeItemHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, IconTreeItem value) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.item_customer_header, null, false);
            ivArr = view.findViewById(R.id.iv_expand);
            tvValue = view.findViewById(R.id.tv_header_text);
            tvValue.setText(value.customerBean.getKey());

            return view;
        }

        @Override
        public void toggle(boolean active) {
            // An active (expanded) node shows the up arrow, and a collapsed node shows the down
            // arrow.
            if (active) {
                ivArr.setImageResource(R.mipmap.ic_arrow_top);
            } else {
                ivArr.setImageResource(R.mipmap.ic_arrow_bottom);
            }
        }

        public static class IconTreeItem {
            public CustomerBean customerBean;

            public IconTreeItem(CustomerBean customerBean) {
                this.customerBean = customerBean;
            }
        }
    }

    /**
     * View holder for leaf nodes. Leaves are never expanded by the click listener, so toggle has
     * nothing to update.
     */
    public static class IconTreeContentHolder extends TreeNode.BaseNodeViewHolder<IconTreeContentHolder.IconTreeContentItem> {
        private TextView tvValue;

        public IconTreeContentHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(TreeNode node, IconTreeContentItem value) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.item_customer_content, null, false);
            tvValue = view.findViewById(R.id.tv_content_text);
            tvValue.setText(value.customerBean.getKey());

            return view;
        }

        @Override
        public void toggle(boolean active) {

        }

        public static class IconTreeContentItem {
            public CustomerBean customerBean;

            public IconTreeContentItem(CustomerBean customerBean) {
                this.customerBean = customerBean;
            }
        }

    }


}
