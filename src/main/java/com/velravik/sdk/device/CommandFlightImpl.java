/*
 * Implements the flight commands of Command.Flight by pairing each request type with its command
 * class: FlightCMD, FlightControl, FlightStatus, GetWayPoint and SetWayPoint. Device info and
 * request are passed through unchanged.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.flight.FlightCMD;
import com.velravik.sdk.device.service.cmd.flight.FlightControl;
import com.velravik.sdk.device.service.cmd.flight.FlightStatus;
import com.velravik.sdk.device.service.cmd.flight.GetWayPoint;
import com.velravik.sdk.device.service.cmd.flight.SetWayPoint;
import com.velravik.sdk.device.service.request.FlightCMDRequest;
import com.velravik.sdk.device.service.request.FlightControlRequest;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.request.SetWayPointRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;
import com.velravik.sdk.device.service.response.GetWayPointResponse;
import com.velravik.sdk.device.util.CmdRxHelper;

import rx.Observable;

/**
 * Each method builds a new CmdRxHelper and returns the Observable from its call. Commands answered by a
 * plain BaseCmdResponse pass a new one in; commands with a typed response use the overload without
 * it.
 */
class CommandFlightImpl implements Command.Flight {
    /**
     * Sends the request through the FlightCMD command class; the result is a plain
     * BaseCmdResponse.
     */
    @Override public Observable<BaseCmdResponse> flightCMD(CmdDeviceInfo deviceInfo, FlightCMDRequest req) {
        return new CmdRxHelper<BaseCmdResponse>()
            .call(FlightCMD.class, deviceInfo, req, new BaseCmdResponse());
    }

    /**
     * Same result type as flightCMD, but sent through the FlightControl command class.
     */
    @Override
    public Observable<BaseCmdResponse> flightControl(CmdDeviceInfo deviceInfo, FlightControlRequest req) {
        return new CmdRxHelper<BaseCmdResponse>()
            .call(FlightControl.class, deviceInfo, req, new BaseCmdResponse());
    }

    /**
     * Uses the typed overload, so the result is a FlightStatusResponse rather than a plain
     * BaseCmdResponse.
     */
    @Override
    public Observable<FlightStatusResponse> flightStatus(CmdDeviceInfo deviceInfo, FlightStatusRequest req) {
        return new CmdRxHelper<FlightStatusResponse>()
            .call(FlightStatus.class, deviceInfo, req);
    }

    /**
     * Reads waypoints through GetWayPoint into a typed GetWayPointResponse; it is the counterpart
     * of setWayPoint.
     */
    @Override
    public Observable<GetWayPointResponse> getWayPoint(CmdDeviceInfo deviceInfo, GetWayPointRequest req) {
        return new CmdRxHelper<GetWayPointResponse>()
            .call(GetWayPoint.class, deviceInfo, req);
    }

    /**
     * Writes waypoints through SetWayPoint; unlike getWayPoint, the result is a plain
     * BaseCmdResponse.
     */
    @Override
    public Observable<BaseCmdResponse> setWayPoint(CmdDeviceInfo deviceInfo, SetWayPointRequest req) {
        return new CmdRxHelper<BaseCmdResponse>()
            .call(SetWayPoint.class, deviceInfo, req, new BaseCmdResponse());
    }
}
