/*
 * Maps a connection to and from its JSON DTO. The driver is stored by name and resolved back
 * against the collection given at construction, and a name with no match yields a null driver. The
 * timestamp goes through InstantSerializer as ISO-8601 text.
 */
package com.fenvetor.rdg.services.converters;

import com.fenvetor.rdg.model.base.Converter;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.util.MyUtil;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

public class ConnectionInfoConverter implements Converter<ConnectionInfo, JsonDto.ConnectionDTO> {

    private final Collection<DriverModel> drivers;
    private final InstantSerializer dateSerializer = new InstantSerializer();

    public ConnectionInfoConverter(Collection<DriverModel> drivers) {
        this.drivers = drivers;
    }

    private DriverModel getDriver(String driverName) {
        // If several drivers share a name, the first in iteration order wins; Objects.equals lets
        // a null name match a driver whose name is null.
        Optional<DriverModel> driver = drivers.stream().filter(d -> Objects.equals(driverName, d.getName())).findFirst();
        return driver.orElse(null);
    }

    @Override
    public JsonDto.ConnectionDTO convert(ConnectionInfo t) {
        return new JsonDto.ConnectionDTO(t.getId(), t.getName(),
                t.getUser(),
                t.isSavePassword() ? t.getPassword() : null,
                t.isSavePassword(),
                t.getJdbcUrl(),
                MyUtil.map(t.getDriver(), DriverModel::getName),
                dateSerializer.convert(t.getTimestamp()));
    }

    @Override
    public ConnectionInfo unconvert(JsonDto.ConnectionDTO u) {
        // The password and flag are copied back exactly as stored, so a connection saved without
        // its password comes back with a null password.
        return new ConnectionInfo(
            u.id,
            u.name,
            u.user,
            u.password,
            u.savePassword,
            u.url,
            getDriver(u.driver),
            dateSerializer.unconvert(u.timestamp)
        );
    }
}
