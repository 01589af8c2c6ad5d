// Stand-in for AndroidX's ActivityResultCallback: told the parsed result of a launched activity.
package result;

public interface ResultCallback {
    void onActivityResult(Object result);
}
