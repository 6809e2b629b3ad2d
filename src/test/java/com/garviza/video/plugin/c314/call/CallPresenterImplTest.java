/*
 * Starts a local CloudReplacement server, points the SDK at it through a system property, and
 * checks that an ACCEPT sent through CallPresenterImpl.sendStatus ends up stored on that server.
 * The test reads the state back through MessageService in a polling loop, since nothing signals
 * when the send is done.
 */
package com.garviza.video.plugin.c314.call;

import static org.junit.Assert.assertEquals;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.c314.call.presenter.CallPresenterImpl;
import com.garviza.video.plugin.c314.call.view.CallViewCallback;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.service.v5.MessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Answering a camera's call tells the cloud, so the camera and other phones learn the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class CallPresenterImplTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        // The property is set before any SDK code runs in the test, so every cloud call goes to
        // the local server.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        // The property is cleared so a later test does not reach a stopped server, and destroy
        // removes the SDK the app installed for this test.
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    @Test
    public void answerReachesTheCloud() throws Exception {
        CallPresenterImpl presenter = new CallPresenterImpl(new CallViewCallback() {
            @Override
            public void onCallBusy() {
            }

            @Override
            public void onDevMsgStatus(MsgStatus msgStatus) {
            }
        });

        presenter.sendStatus(1, "cam-voip", MsgStatus.ACCEPT);
        MsgStatus status = null;
        // At most 400 tries of 50 ms, about 20 seconds, ending early once ACCEPT is seen.
        for (int i = 0; i < 400 && status != MsgStatus.ACCEPT; i++) {
            Thread.sleep(50);
            try {
                // toBlocking().single() waits for one value; a RuntimeException means no state is
                // stored yet, and the loop tries again.
                status = MessageService.getService().getVoipState(2, "cam-voip").toBlocking().single().getMsgStatus();
            } catch (RuntimeException notYetSet) {
                status = null;
            }
        }
        assertEquals(MsgStatus.ACCEPT, status);
    }
}
