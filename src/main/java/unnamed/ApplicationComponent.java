package unnamed;

import androidx.lifecycle.ViewModelProvider;

/** The application's DI component as screens see it: it hands out the view-model factory. */
public interface ApplicationComponent {
    ViewModelProvider.Factory viewModelFactory();

    default ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory();
    }
}
