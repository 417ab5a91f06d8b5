package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppComponent

/**
 * The default ViewModel factory of the activity and of each fragment: the ViewModels that the
 * application's component knows come from its factory, any other from the given delegate.
 */
object ViewModelFactories {
    @JvmStatic
    fun forFragment(fragment: androidx.fragment.app.Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        forApplication(fragment.requireActivity().application, delegate)

    @JvmStatic
    fun forActivity(activity: androidx.activity.ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        forApplication(activity.application, delegate)

    private fun forApplication(application: Application, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val component = (application as component.GeneratedComponentManager).generatedComponent() as AppComponent
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (component.viewModelFactory.initializers.any { it.clazz == modelClass.kotlin }) {
                    component.viewModelFactory.create(modelClass)
                } else {
                    delegate.create(modelClass, extras)
                }
        }
    }
}
