package app;

public interface FitWindowsAware {
	void setOnFitSystemWindowsListener(FitWindowsListener fitWindowsListener);
}
