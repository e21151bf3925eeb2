package com.zennerix.mcssp.facade.service;

public interface PositionCollectionFacadeService {
}
