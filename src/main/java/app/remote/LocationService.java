package app.remote;

import com.beltenex.quotes.repository.remote.model.LocationDto;

import ja.m_2;

import sc.f_2;

public interface LocationService {
    @f_2(value="/json")
    m_2<LocationDto> getLocation();
}
