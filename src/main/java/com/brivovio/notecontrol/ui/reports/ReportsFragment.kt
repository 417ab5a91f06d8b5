/*
 * Shows four earnings totals (today, yesterday, this month, this year) from ReportsViewModel,
 * shows load errors as toasts, and requests an interstitial ad that ReportsAdCallback shows once
 * it loads. Views are bound by hand in onViewCreated, and each required child is checked by id.
 * The fragment also wraps its context and layout inflater in a ComponentContextWrapper. It builds
 * one ComponentManager lazily under a lock and fetches its component once, on the first onAttach
 * of either overload.
 */
package com.brivovio.notecontrol.ui.reports

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Preconditions
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.ToastHelper
import com.brivovio.notecontrol.ui.utils.format
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import component.GeneratedComponentManager
import componentmanager.ComponentContextWrapper
import componentmanager.ComponentManager
import com.brivovio.notecontrol.databinding.ReportsBinding
import viewmodel.ViewModelFactories

class ReportsFragment : Fragment(R.layout.reports), GeneratedComponentManager {
    /**
     * Wrapper built from the base context on the first attach; getContext hands this out instead
     * of the base context.
     */
    private var componentManager: ContextWrapper? = null

    /**
     * Set once, together with the wrapper; when true, getContext keeps returning the wrapper even
     * after the base context becomes null.
     */
    private var retainedContextFlag: Boolean = false

    /**
     * Volatile so the unlocked null check in generatedComponent sees an instance that was fully
     * assigned by another thread.
     */
    @Volatile
    private var componentHolder: ComponentManager? = null

    private lateinit var binding: ReportsBinding

    private val componentLock = Any()

    private var injected = false

    /**
     * viewModels() builds the view model through the defaultViewModelProviderFactory overridden
     * below.
     */
    private val viewModel: ReportsViewModel by viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentManager
        // A repeat attach is allowed only when the activity found from the existing wrapper is the
        // same instance as the new one.
        Preconditions.checkState(
            contextWrapper == null || ComponentManager.findActivity(
                contextWrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        // The flag makes the component lookup run once, even though both onAttach overloads run
        // this same step.
        if (!injected) {
            injected = true
            // The result is discarded: the call creates the component and fails with
            // ClassCastException unless it implements ReportsEntryPoint.
            generatedComponent() as ReportsEntryPoint
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        if (!injected) {
            injected = true
            generatedComponent() as ReportsEntryPoint
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get the component-aware context rather than the plain
        // one.
        return localInflater.cloneInContext(
            ComponentContextWrapper(localInflater, this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because throwMissing returns Nothing, each checked view is smart-cast to non-null
        // afterwards. This is how the four value views can go into the binding. The other lookups
        // only enforce that the layout has these children.
        val svDivider = ViewBindings.findChildViewById<CardView>(view, R.id.svDivider)
        if (svDivider == null) {
            throwMissing(view, R.id.svDivider)
        }

        val svCd = ViewBindings.findChildViewById<CardView>(view, R.id.svCd)
        if (svCd == null) {
            throwMissing(view, R.id.svCd)
        }

        val svCi = ViewBindings.findChildViewById<CardView>(view, R.id.svCi)
        if (svCi == null) {
            throwMissing(view, R.id.svCi)
        }

        val svCardV = ViewBindings.findChildViewById<CardView>(view, R.id.svCardV)
        if (svCardV == null) {
            throwMissing(view, R.id.svCardV)
        }

        val tvTitleD = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleD)
        if (tvTitleD == null) {
            throwMissing(view, R.id.tvTitleD)
        }

        val tvValueD = ViewBindings.findChildViewById<TextView>(view, R.id.tvValueD)
        if (tvValueD == null) {
            throwMissing(view, R.id.tvValueD)
        }

        val tvTitleYesterday = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleYesterday)
        if (tvTitleYesterday == null) {
            throwMissing(view, R.id.tvTitleYesterday)
        }

        val tvValueYesterday = ViewBindings.findChildViewById<TextView>(view, R.id.tvValueYesterday)
        if (tvValueYesterday == null) {
            throwMissing(view, R.id.tvValueYesterday)
        }

        val tvTitleMonth = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleMonth)
        if (tvTitleMonth == null) {
            throwMissing(view, R.id.tvTitleMonth)
        }

        val tvValueMonth = ViewBindings.findChildViewById<TextView>(view, R.id.tvValueMonth)
        if (tvValueMonth == null) {
            throwMissing(view, R.id.tvValueMonth)
        }

        val tvTitleYear = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleYear)
        if (tvTitleYear == null) {
            throwMissing(view, R.id.tvTitleYear)
        }

        val tvValueYear = ViewBindings.findChildViewById<TextView>(view, R.id.tvValueYear)
        if (tvValueYear == null) {
            throwMissing(view, R.id.tvValueYear)
        }

        // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ReportsBinding(
            view as ConstraintLayout,
            tvValueD,
            tvValueYesterday,
            tvValueMonth,
            tvValueYear
        )

        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed
        // and never touch a stale binding.
        viewModel.reports.observe(viewLifecycleOwner) { earnings ->
            binding.tvValueD.text = earnings.today.format()
            binding.tvValueYesterday.text = earnings.yesterday.format()
            binding.tvValueMonth.text = earnings.thisMonth.format()
            binding.tvValueYear.text = earnings.thisYear.format()
        }

        viewModel.error.observe(viewLifecycleOwner) { event ->
            val throwable = event.getContentIfNotHandled()
            if (throwable != null) {
                ToastHelper.show(this, throwable.message)
            }
        }

        val adRequest = AdRequest.Builder().build()

        // A new ad request is made on every view creation; callback type 0 makes the ad show as
        // soon as it loads.
        InterstitialAd.load(
            requireContext(),
            getString(R.string.idBannerReports),
            adRequest,
            ReportsAdCallback(0, this)
        )

        // Starts collecting in the view model; results reach the UI only through the two observers
        // registered above.
        viewModel.getReports()

        (requireActivity() as MainActivity).logScreenView("Reports")
    }

    private fun throwMissing(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.getResources()
            .getResourceName(id))
    }

    /**
     * Double-checked locking: if two threads both see null, only the first to enter the lock
     * creates the manager, and the second finds it set and reuses it.
     */
    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = ComponentManager(this)
                }
            }
        }
        return componentHolder!!.component()
    }

    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager = ComponentContextWrapper(super.getContext(), this)
            // The flag is read from the base context at the moment the wrapper is created and is
            // never updated afterwards.
            retainedContextFlag = ComponentManager.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Wraps the default factory so the view model can be built with its injected NoteUseCases
     * argument.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Returns null only when the base context is gone and the flag is false. When the flag is
     * true, the wrapper already exists, because the flag is only set when the wrapper is built.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !retainedContextFlag) {
            return null
        }
        initComponentManager()
        return componentManager
    }
}
