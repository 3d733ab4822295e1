/*
 * Base for login screens: subclasses build and wire the content, and this class lays a progress
 * spinner over it for callers to show or hide.
 */
package com.zenredor.ui.login

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity

abstract class BaseLoginActivity : FragmentActivity() {

    private val progress by lazy { ProgressBar(this) }

    abstract fun createView(): View

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createView())
        // -2 means wrap content; added after setContentView, it becomes the content frame's second
        // child.
        addContentView(progress, ViewGroup.LayoutParams(-2, -2))
        // Hidden before setupViews, so subclasses start without a visible spinner.
        hideLoading()
        setupViews()
    }

    fun showLoading() = progress.setVisibility(View.VISIBLE)

    fun hideLoading() = progress.setVisibility(View.GONE)
}
