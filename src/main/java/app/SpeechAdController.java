/*
 * Contract for a component driven by the input method's lifecycle. It is initialised with input
 * state, data, mode, candidate view, display and engine services. It is then told about input
 * start and restart, view creation, showing, hiding, pausing, resuming, configuration and theme
 * changes, and destruction. It also exposes readiness, enablement and candidate state, takes input
 * events and candidate updates, and receives the engine status, assist service and search manager
 * through setters.
 */
package app;

import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.api.interfaces.SmartEngineStatusInterface;

public interface SpeechAdController extends TipMarker {
	void onStartInput(EditorInfo editorInfo);

	boolean isReady();

	void onInitialize(InputStateSource inputConnector, DataProvider dataProvider, InputMode inputModeParams, CandidateView2 candidateView, IImeShow imeShow, AssistProcessService assistProcessService, SmartDecode smartDecode);

	void onVisibilityChanged(boolean visible);

	void onConfigChanged(Configuration configuration);

	void onThemeChanged(int theme);

	void onShow();

	void onDestroy();

	void onRestartInput(EditorInfo editorInfo);

	void onCreateView();

	void onPause();

	void onResume();

	void onHide();

	boolean hasCandidates();

	boolean handleInputEvent(KeyTouchData errorInfo);

	void onCandidateUpdate(String candidate, boolean fromUser, int recognizeType);

	void setSmartStatus(SmartEngineStatusInterface smartEngineStatusInterface);

	void setAssistService(AssistProcessService assistProcessService);

	void setSearchManager(ISearchSugManager iSearchSugManager);

	boolean isEnabled();
}
