/*
 * Accepts a ConnectInfo injected by developer-options code such as InstrumentScoringUseCaseImpl.
 */
package com.valviren.mpp.domain.developeroptions.repositories;

import com.valviren.mpp.domain.connect.models.ConnectInfo;

public interface InstrumentedConnectRepository {

    void setConnectInfo(ConnectInfo connectInfo);

}
