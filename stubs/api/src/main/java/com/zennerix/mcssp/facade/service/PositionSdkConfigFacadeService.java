package com.zennerix.mcssp.facade.service;

public interface PositionSdkConfigFacadeService {
}
