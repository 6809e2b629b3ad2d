/*
 * Receives the results of loadWarningMessages. Each emitted list is shown on the view. Completion
 * tells a SpecialCloudAndSDFragment2 view that warning messages are loaded, and an error shows its
 * message.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.zendanor.video.message.model.AlarmMessage;

import rx.Subscriber;

import java.util.LinkedList;

 class WarningMessageSubscriber extends Subscriber<LinkedList<AlarmMessage>> {
     final WarningMessagePresenter presenter;

     WarningMessageSubscriber(WarningMessagePresenter presenter) {
          this.presenter = presenter;
     }

     @Override
     public void onNext(LinkedList<AlarmMessage> alarmMessages) {
          presenter.getView().showMessages(alarmMessages);
     }

     @Override
     public void onCompleted() {
          // Views of any other type get no completion callback.
          if(presenter.getView() instanceof SpecialCloudAndSDFragment2){
               ((SpecialCloudAndSDFragment2)presenter.getView()).onWarningMessageLoaded();
          }
     }

     @Override
     public void onError(Throwable throwable) {
          presenter.getView().showError(throwable.getMessage());
     }
}
