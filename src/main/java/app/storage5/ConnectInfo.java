/*
 * Copies the connect code and profiling form out of an app.activation3.ConnectInfo by casting it
 * to ConnectInfoDTO; any other implementation throws ClassCastException.
 */
package app.storage5;

import app.content.ProfilingForm;
import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO;

public final class ConnectInfo {
    public final String connectCode;
    public final ProfilingForm connectMetadata;

    public ConnectInfo(app.activation3.ConnectInfo connectInfo) {
        this.connectCode = ((ConnectInfoDTO) connectInfo).getCode();
        this.connectMetadata = ((ConnectInfoDTO) connectInfo).getProfilingForm();
    }
}
