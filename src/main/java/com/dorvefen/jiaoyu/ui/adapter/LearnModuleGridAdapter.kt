/*
 * Binds each module entry to a grid cell: its name goes into the tab label, and Glide loads its
 * image into the tab picture while keeping both the source and the transformed image in the disk
 * cache.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex
import com.galsatra.baselibs.glide.GlideApp

class LearnModuleGridAdapter(layoutId:Int): BaseQuickAdapter<LearnIndex.ModuleType,BaseViewHolder>(layoutId){

    override fun convert(helper: BaseViewHolder, item: LearnIndex.ModuleType) {

        helper.setText(R.id.tv_tab_name,item.name)

        // Shows the placeholder until the image loads.
        GlideApp.with(mContext)
            .load(item.img)
            .placeholder(R.drawable.ic_placeholder_banner)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(helper.getView<ImageView>(R.id.ivTabPic))
    }
}
