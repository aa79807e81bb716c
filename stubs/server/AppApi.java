package server;

import static server.ZalneniaServer.json;
import static server.ZalneniaServer.obj;
import static server.ZalneniaServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The app itself: the update check, launch config and customer-service info (coreapp), and the update module's
 * remote switch (back/api.php, answered in Base64 as the module decodes it) and banner list (ADMApp/...).
 */
final class AppApi {

    AppApi(ZalneniaServer s) {
        Catalogue c = s.catalogue;
        s.on("GET", "coreapp/getVersion", r -> ok(s.state.release != null ? s.state.release : c.get("version")));
        s.on("GET", "coreapp/loadConfig", r -> ok(c.get("launch")));
        s.on("GET", "coreapp/feedBack", r -> ok(c.get("service")));
        // The module's switch: unless set, no update to force and no web page to show instead of the app.
        s.on("GET", "back/api.php", r -> new okhttp3.mockwebserver.MockResponse().setBody(Base64.getEncoder().encodeToString(
                s.state.moduleSwitch.toString().getBytes(StandardCharsets.UTF_8))));
        // The module's banner list is a promotion surface like the ads: unless banners are set, none (403), so the
        // home's module banner stays hidden.
        s.on("GET", "ADMApp/a000008", r -> json(s.state.moduleBanners.size() == 0 ? obj("code", 403) : obj("code", 200,
                "data", obj("appid", "a000008", "active", true, "download_link", "", "images", s.state.moduleBanners))));
    }
}
