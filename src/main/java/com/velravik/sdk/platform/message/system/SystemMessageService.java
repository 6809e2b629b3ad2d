/*
 * Exposes system message operations (delete, fetch summary, fetch list, mark read) as RxJava
 * Observables. Each method builds a MessageInterface proxy through ServiceFactory, packs its
 * arguments into a V5 request object and calls the matching interface method to get a response
 * Observable. It then hands the response Observable and the request to an anonymous
 * PlatformObservableWrapper subclass with background execution turned on, whose get() validates
 * the request and converts each response into the result type. The methods share no state apart
 * from the single instance that getService creates lazily.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.http.retrofit.ServiceFactory;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import rx.Observable;

import java.util.List;

public class SystemMessageService extends ModuleService {

    /**
     * Shared instance, created on the first getService call and returned by every later call.
     */
    private static SystemMessageService messageService;

    /**
     * Private so that instances are obtained only through getService.
     */
    private SystemMessageService(){}

    public static SystemMessageService getService(){
        if (messageService == null){
            messageService = new SystemMessageService();
        }
        return messageService;
    }

    /**
     * 删除系统消息
     * @param type 消息类型
     * @param isAll 是否清空所有消息
     * @param msgIds 要删除的消息id
     */

    public Observable<DeleteSystemMsgResultV5> deleteSysMsgV5(int type,boolean isAll,List<String> msgIds){
        // A new proxy is built on every call; nothing is cached between calls.
        MessageInterface service = new ServiceFactory<>(MessageInterface.class).create();
        DeleteSystemMsgRequestV5 deleteSysMsgRequestV5 = new DeleteSystemMsgRequestV5(type,isAll,msgIds);
        Observable<DeleteSystemMsgResponseV5> observable = service.deleteSysMsgV5(deleteSysMsgRequestV5);
        // The trailing braces create an anonymous subclass. This is required because the wrapper's
        // constructor is protected, and getActualClasses reads T and K from getGenericSuperclass,
        // which carries concrete type arguments only for such a subclass.
        return new PlatformObservableWrapper<DeleteSystemMsgResponseV5,DeleteSystemMsgResultV5>(observable, deleteSysMsgRequestV5,true){}.get();

    }

    /**
     *  得到系统消息的概要信息
     * @param type 消息类型
     */

    public Observable<GetSysMsgAbstractResultV5> getSysMsgAbstractV5(int type){
        MessageInterface service = new ServiceFactory<>(MessageInterface.class).create();
        GetSysMsgAbstractRequestV5 getSysMsgAbstractRequestV5 = new GetSysMsgAbstractRequestV5(type);
        Observable<GetSysMsgAbstractResponseV5> observable = service.getSysMsgAbstractV5(getSysMsgAbstractRequestV5);
        // Same wrapping as deleteSysMsgV5: the request is validated by get(), and the response is
        // converted into GetSysMsgAbstractResultV5 on the io scheduler.
        return new PlatformObservableWrapper<GetSysMsgAbstractResponseV5,GetSysMsgAbstractResultV5>(observable, getSysMsgAbstractRequestV5,true){}.get();
    }

    /**
     *
     * @param type 消息类型
     * @param endTime 结束时间
     * @param count 条数
     */

    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int type, long endTime, int count){
        MessageInterface service = new ServiceFactory<>(MessageInterface.class).create();
        // endTime and count are passed through unchecked; any range check is left to the request's
        // verifyParameters, which get() calls before subscribing.
        GetSysMsgListRequestV5 getSysMsgListRequestV5 = new GetSysMsgListRequestV5(type,endTime,count);
        Observable<GetSysMsgListResponseV5> observable = service.getSysMsgListV5(getSysMsgListRequestV5);
        return new PlatformObservableWrapper<GetSysMsgListResponseV5,GetSysMsgListResultV5>(observable, getSysMsgListRequestV5,true){}.get();
    }

    /**
     * Marks the message with the given id, within the given type, as read, using the same request,
     * interface and wrapper sequence as the other methods.
     */
    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int type, String id){
        MessageInterface service = new ServiceFactory<>(MessageInterface.class).create();
        SetSysMsgReadRequestV5 setSysMsgReadRequestV5 = new SetSysMsgReadRequestV5(type,id);
        Observable<SetSysMsgReadResponseV5> observable = service.setSysMsgReadV5(setSysMsgReadRequestV5);
        return new PlatformObservableWrapper<SetSysMsgReadResponseV5,SetSysMsgReadResultV5>(observable, setSysMsgReadRequestV5,true){}.get();
    }

}
