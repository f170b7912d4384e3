/*
 * Pager over fixed fragments with parallel titles. position indexes both lists, so getPageTitle
 * needs pages to be at least as long as fragments.
 */
package com.qr.xcy.mvvm_frame.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pager of fixed fragments, pages[i] being the title of fragments[i]. */
class FragmentPageAdapterX(fm: FragmentManager, private val fragments: List<Fragment>, val pages: List<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = pages[position]
}
