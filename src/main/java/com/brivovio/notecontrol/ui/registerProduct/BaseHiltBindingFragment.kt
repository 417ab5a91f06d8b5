/*
 * Inflates a view binding through the function passed to the constructor and calls subclass hooks
 * in a fixed order: setupViews and setupListeners inside onCreateView, then onViewReady,
 * onViewCreated, onData and onError once the view exists. The fragment also wraps its context in a
 * ComponentContextWrapper and creates its ComponentManager lazily under a lock. Its layout
 * inflater and default view-model factory are routed through these. fragmentKind picks which
 * ensure method runs and which fragment and entry-point types are cast on the first attach.
 */
package com.brivovio.notecontrol.ui.registerProduct

import componentmanager.ComponentContextWrapper
import componentmanager.ComponentManager
import component.GeneratedComponentManager
import viewmodel.ViewModelFactories
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.ui.registerStore.RegisterStoreEntryPoint
import com.brivovio.notecontrol.ui.registerStore.RegisterStoreFragment
import com.brivovio.notecontrol.ui.saleDetails.SaleDetailsEntryPoint
import com.brivovio.notecontrol.ui.saleDetails.SaleDetailsFragment

abstract class BaseHiltBindingFragment<T : ViewBinding> : Fragment, GeneratedComponentManager {
	/**
	 * Non-null only from onCreateView until onDestroyView; a subclass that reads it outside that
	 * window gets null.
	 */
	var binding : T? = null

	val bindingInflater : (LayoutInflater) -> T

	/**
	 * Built once, on the first attach or the first getContext call that has a host context, and
	 * then returned by every later getContext call.
	 */
	private var componentContext: ComponentContextWrapper? = null

	/**
	 * When true, getContext keeps returning the wrapper even after the fragment's own host context
	 * becomes null.
	 */
	private var hasParentContext: Boolean = false

	private var componentLock: Any = Any()

	/**
	 * Volatile so that a ComponentManager published inside the lock in generatedComponent is seen
	 * by threads that skip the lock.
	 */
	@Volatile
	private var componentManager: ComponentManager? = null

	/**
	 * Makes the casts in either onAttach overload run only on the first attach.
	 */
	private var injected: Boolean = false

	// 0: register product, 1: register store, otherwise: sale details
	private var fragmentKind: Int = 0

	constructor(bindingInflater: (LayoutInflater) -> T) : super() {
		this.bindingInflater = bindingInflater
	}

	constructor(fragmentKind: Int, bindingInflater: (LayoutInflater) -> T) : this(bindingInflater) {
		this.fragmentKind = fragmentKind
		componentLock = Any()
		injected = false
	}

	final override fun getContext(): Context? {
		// Returns null only while there is no host context and hasParentContext is false;
		// otherwise the wrapper is ensured and returned, e.g. kind 1 goes through
		// ensureRegisterStoreContext.
		return if (super.getContext() == null && !hasParentContext) {
			null
		} else {
			when (fragmentKind) {
				0 -> ensureRegisterProductContext()

				1 -> ensureRegisterStoreContext()

				else -> ensureSaleDetailsContext()
			}
			componentContext
		}
	}

	/**
	 * Unlike the Context overload, this one throws IllegalStateException from check when an
	 * existing wrapper belongs to a different activity than the one now attaching.
	 */
	final override fun onAttach(activity: Activity) {
		when (fragmentKind) {
			0 -> {
				super.onAttach(activity)
				val contextToCheck = componentContext
				check(
					contextToCheck == null || ComponentManager.findActivity(contextToCheck) === activity,
				) {
					("onAttach called multiple times with different Context! " +
						"Hilt Fragments should not be retained.")
				}
				ensureRegisterProductContext()
				if (!injected) {
					injected = true
					// Nothing is injected; the casts only check the component and fragment types
					this as RegisterProductFragment
					(generatedComponent() as RegisterProductEntryPoint).javaClass
				}
			}

			1 -> {
				super.onAttach(activity)
				val contextToCheck = componentContext
				check(
					contextToCheck == null || ComponentManager.findActivity(contextToCheck) === activity,
				) {
					("onAttach called multiple times with different Context! " +
						"Hilt Fragments should not be retained.")
				}
				ensureRegisterStoreContext()
				if (!injected) {
					injected = true
					this as RegisterStoreFragment
					(generatedComponent() as RegisterStoreEntryPoint).javaClass
				}
			}

			else -> {
				super.onAttach(activity)
				val contextToCheck = componentContext
				check(
					contextToCheck == null || ComponentManager.findActivity(contextToCheck) === activity,
				) {
					("onAttach called multiple times with different Context! " +
						"Hilt Fragments should not be retained.")
				}
				ensureSaleDetailsContext()
				if (!injected) {
					injected = true
					this as SaleDetailsFragment
					(generatedComponent() as SaleDetailsEntryPoint).javaClass
				}
			}
		}
	}

	final override fun onAttach(context: Context) {
		when (fragmentKind) {
			0 -> {
				super.onAttach(context)
				ensureRegisterProductContext()
				if (!injected) {
					injected = true
					this as RegisterProductFragment
					(generatedComponent() as RegisterProductEntryPoint).javaClass
				}
			}

			1 -> {
				super.onAttach(context)
				ensureRegisterStoreContext()
				if (!injected) {
					injected = true
					this as RegisterStoreFragment
					(generatedComponent() as RegisterStoreEntryPoint).javaClass
				}
			}

			else -> {
				super.onAttach(context)
				ensureSaleDetailsContext()
				if (!injected) {
					injected = true
					this as SaleDetailsFragment
					(generatedComponent() as SaleDetailsEntryPoint).javaClass
				}
			}
		}
	}

	final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
		// The binding is assigned before the setup hooks run so they can reach its views.
		binding = bindingInflater(inflater)

		setupViews()
		setupListeners()

		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		onViewReady(view)
		onViewCreated(view)
		onData()
		onError()
	}

	final override fun onDestroyView() {
		// Cleared before super so this fragment stops holding the view tree once the view is
		// destroyed.
		binding = null
		super.onDestroyView()
	}

	final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		val inflater = super.onGetLayoutInflater(savedInstanceState)
		// Every view inflated with this inflater gets the component wrapper as its context instead
		// of the plain host context.
		return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
	}

	final override fun generatedComponent(): Any {
		if (componentManager == null) {
			// Checked again inside the lock so that two threads passing the first check together
			// create only one ComponentManager.
			synchronized(componentLock) { if (componentManager == null) {
				componentManager = ComponentManager(this)
			} }
		}

		return componentManager!!.component()
	}

	open fun ensureRegisterProductContext() {
		if (componentContext == null) {
			// super.getContext() bypasses this class's getContext override, which calls these
			// ensure methods and would recurse.
			componentContext = ComponentContextWrapper(super.getContext(), this)
			hasParentContext = ComponentManager.isContextFixDisabled(super.getContext())
		}
	}

	/**
	 * Same body as the other two ensure methods; each is open so a subclass can override the one
	 * its fragmentKind selects.
	 */
	open fun ensureRegisterStoreContext() {
		if (componentContext == null) {
			componentContext = ComponentContextWrapper(super.getContext(), this)
			hasParentContext = ComponentManager.isContextFixDisabled(super.getContext())
		}
	}

	open fun ensureSaleDetailsContext() {
		if (componentContext == null) {
			componentContext = ComponentContextWrapper(super.getContext(), this)
			hasParentContext = ComponentManager.isContextFixDisabled(super.getContext())
		}
	}

	abstract fun setupViews()
	abstract fun setupListeners()

	/** The views are ready: the hooks that the subclasses fill in, called in this order. */
	open fun onViewReady(view: View) {}
	open fun onViewCreated(view: View) {}
	open fun onData() {}
	open fun onError() {}

	final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)
}
