package com.garviza.config.di.modules;

import com.garviza.config.di.ObjectProvider;

import app.devicerepo.DeviceRepo;
import app.player.source.StreamUrlResolver;
import app.repository.HmsCodeRepository;
import app.repository.SessionRepository;

/**
 * Serves the data layer: the device repository, the session repository and the HMS-code
 * resolver that the session repository reads its tokens through.
 */
public class RepositoriesProvider implements ObjectProvider {

    @Override
    public Class<?> implementationOf(Class<?> type) {
        if (type == StreamUrlResolver.class) {
            return HmsCodeRepository.class;
        }
        if (type == DeviceRepo.class || type == SessionRepository.class || type == HmsCodeRepository.class) {
            return type;
        }
        return null;
    }
}
