package androidx.databinding;

/** AGP generates this interface in the app (one getter per binding-adapter class with instance methods); none here. */
public interface DataBindingComponent {
}
