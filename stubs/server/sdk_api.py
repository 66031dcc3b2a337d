"""Stand-in for the SDK's server API (Sdk/api/...), the Volley calls of com.dallanex.kastlesdk.

Seed: seed/sdk.json (buildings, readers by kind ble/remote, zones, subscriptions, digital keys, default
preferences) and the cardholders of seed/common.json. Every reply is the SDK's envelope
{"Success", "Message", "ErrorCode", "Data"}; a refusal is Success false with the error code the SDK hands on
(9002 unknown e-mail or refused request, 9004 unknown phone, 9009 invalid token, 9011 wrong PIN, 9012 PIN expired).
A user is identified by the SecurityToken header that ValidateUser issues. ValidateUser also keeps the token and the
temporary PIN on the shared cardholder record (securityToken, tempPin, tempPinWrong, as app_api.py reads them) and,
called by the app (ApplicationGuid sent, which it does only once the agreement is accepted), userAgreementAccepted.
A PIN is "e-mailed" to the inbox GET Sdk/mail/<e-mail> (the user's mailbox). Registration stores the device's PKOC public key; ValidateUpgradeUser takes a token the older app kept (legacyTokens) and answers as registration does; UpdateIPK links the device's identity key to its cardholders.
A BLE reader stand-in takes its reader, site key and the registered PKOC keys from GET Sdk/api/ReaderCredentials/<id>.
"""
import re
import random
import time
import uuid


def ok(data=None, message='Success'):
    return 200, {'Success': True, 'Message': message, 'ErrorCode': 0, 'Data': data}


def fail(code, message):
    return 200, {'Success': False, 'Message': message, 'ErrorCode': code, 'Data': None}


def register(server):
    seed = server.state['sdk']
    common = server.state['common']
    live = {'mail': [], 'tokens': {}, 'registered': set(), 'pkoc': {}, 'ipk': {}, 'prefs': {}, 'favReaders': {}, 'favZones': {},
            'floorPref': {}, 'unlocks': [], 'attests': [], 'devices': {},
            'keys': [dict(k) for k in seed['digitalKeys']]}
    server.state['sdk_live'] = live

    def route(method, path):
        return server.route(method, 'Sdk/api/' + path)

    def user(req):
        token = req.headers.get('SecurityToken') or ''
        cid = live['tokens'].get(token)
        return next((c for c in common['cardholders'] if c['cardholderId'] == cid or (token and c.get('securityToken') == token)), None)

    def authed(fn):
        def wrapped(req):
            u = user(req)
            return fn(req, u) if u else fail(9009, 'Invalid token.')
        return wrapped

    def new_pin(u):
        u['tempPin'], u['tempPinWrong'] = '%06d' % random.randint(0, 999999), 0
        live['mail'].append({'to': u['email'], 'body': 'Your temporary PIN is %s.' % u['tempPin']})

    @server.route('GET', 'Sdk/mail/{email}')
    def mailbox(req):
        # The user's inbox: what was e-mailed to the address, newest last.
        return 200, [m['body'] for m in live['mail'] if m['to'].lower() == req.params['email'].lower()]

    @server.route('DELETE', 'Sdk/devices/{email}')
    def release_device(req):
        # The administrator's side: the cardholder's phone is unregistered, its tokens and app PIN void, the agreement due again.
        u = next((c for c in common['cardholders'] if c['email'].lower() == req.params['email'].lower()), None)
        if not u:
            return fail(9002, 'This email id is not registered with us.')
        live['registered'].discard(u['cardholderId'])
        live['tokens'] = {t: c for t, c in live['tokens'].items() if c != u['cardholderId']}
        u['securityToken'], u['userAgreementAccepted'], u['appPin'] = None, False, None
        return ok('Released')

    def is_key(hex_string):
        return bool(re.fullmatch('04[0-9a-fA-F]{128}', hex_string or ''))

    def cards(u):
        return [{'CardID': k['CardId'], 'ExternalNumber': k['CardId'], 'CardGuid': k['CardGuid'], 'CardFormatType': k['CardFormatType']}
                for k in live['keys'] if k['cardholderId'] == u['cardholderId']]

    def readers(kind):
        return [{k: v for k, v in r.items() if k != 'Kind'} for r in seed['readers'] if r['Kind'] in kind]

    @route('POST', 'ValidateUser')
    def validate_user(req):
        body = req.json()
        email = (body.get('EmailId') or '').strip().lower()
        phone = (body.get('MobileNumber') or '').strip()
        if email:
            u = next((c for c in common['cardholders'] if c['email'].lower() == email), None)
            if not u:
                return fail(9002, 'This email id is not registered with us.')
        else:
            code = (body.get('CountryCode') or '').strip()
            u = next((c for c in common['cardholders'] if c['mobileNumber'] == phone and c['countryCode'] == code), None)
            if not u:
                return fail(9004, 'This mobile number is not registered with us.')
        token = uuid.uuid4().hex
        live['tokens'][token] = u['cardholderId']
        u['securityToken'] = token
        new_pin(u)
        if body.get('ApplicationGuid'):
            u['userAgreementAccepted'] = True
        ent = common['enterprise']
        return ok({'CardholderId': str(u['cardholderId']), 'SecurityToken': token, 'FirstName': u['firstName'],
                   'LastName': u['lastName'], 'UserType': seed['userType'], 'EnterpriseId': str(ent['enterpriseId']),
                   'EnterpriseName': ent['enterpriseName'], 'ProfileImageUrl': '',
                   # a user registered on a device already is asked before moving to this one
                   'UserStatus': 1 if u['cardholderId'] in live['registered'] else 0,
                   'PinValidationTime': seed['pinValidationTime'], 'IsDualPinSubscribed': seed['dualPin'],
                   'Message': 'Pin has been sent to you on your registered email id.'})

    @route('POST', 'GenerateTempPin')
    @authed
    def generate_temp_pin(req, u):
        new_pin(u)
        return ok({'Message': 'Pin has been sent to you on your registered email id.'})

    @route('POST', '4.2/RegisterSdkMobileUserWithTempPin')
    @authed
    def register_with_pin(req, u):
        body = req.json()
        if not u.get('tempPin'):
            return fail(9012, 'Temporary PIN expired. Please generate a new PIN.')
        if body.get('TemporaryPin') != u['tempPin']:
            u['tempPinWrong'] = u.get('tempPinWrong', 0) + 1
            left = seed['tempPinMaxWrongAttempts'] - u['tempPinWrong']
            if left <= 0:
                u['tempPin'] = None
                return fail(9011, 'Too many incorrect attempts. Please generate a new PIN.')
            return fail(9011, 'Incorrect PIN. %d attempt(s) left.' % left)
        if not is_key(body.get('PKOCHexString')):
            return fail(9002, 'The device key is missing or invalid.')
        u['tempPin'], u['tempPinWrong'] = None, 0
        # registration moves the cardholder to this device: tokens issued to others stop working
        for t in [t for t, c in live['tokens'].items() if c == u['cardholderId'] and t != req.headers.get('SecurityToken')]:
            del live['tokens'][t]
        live['registered'].add(u['cardholderId'])
        live['pkoc'][u['cardholderId']] = body['PKOCHexString'].lower()
        return ok(registration(u, req.headers.get('SecurityToken')))

    def registration(u, token):
        return {'CardholderDetails': {'FirstName': u['firstName'], 'LastName': u['lastName'], 'ProfileImageUrl': '',
                                      'BuildingNumber': seed['buildings'][0]['BuildingNumber'], 'IsBleEnabledInst': True},
                'CardDetails': {'CardID': u['cardNumber'], 'ExternalNumber': u['cardNumber']},
                'SecurityToken': token, 'CardDetailsList': cards(u),
                'EnterpriseFlag': seed['enterpriseFlag'], 'Allegion2Locks': False,
                'EnterpriseSubscriptions': seed['enterpriseSubscriptions'],
                'InstitutionSubscriptions': seed['institutionSubscriptions']}

    @route('POST', 'UpdateIPK')
    @authed
    def update_ipk(req, u):
        body = req.json()
        ipk = (body.get('IPKHexString') or '').lower()
        if not is_key(ipk):
            return fail(9002, 'The device identity key is missing or invalid.')
        sent = body.get('CardHolders') or []
        if not any(str(c.get('CardholderId')) == str(u['cardholderId']) for c in sent):
            return fail(9002, 'The caller is not among the cardholders sent.')
        linked = live['ipk'].setdefault(ipk, set())
        for c in sent:
            cid = int(c.get('CardholderId'))
            if cid in live['registered']:
                linked.add(cid)
                if is_key(c.get('PKOCHexString')):
                    live['pkoc'][cid] = c['PKOCHexString'].lower()
        return ok({'CardHoldersList': [{'CardholderId': str(cid), 'PKOCHexString': live['pkoc'].get(cid)} for cid in sorted(linked)]})

    @route('POST', 'ValidateUpgradeUser')
    def validate_upgrade(req):
        body = req.json()
        token = body.get('SecurityToken') or ''
        known = live['tokens'].get(token) or seed['legacyTokens'].get(token)
        u = next((c for c in common['cardholders'] if token and (c.get('securityToken') == token or known == c['cardholderId'])), None)
        if not u:
            return fail(9009, 'Invalid token.')
        live['tokens'][token] = u['cardholderId']
        u['securityToken'] = token
        live['registered'].add(u['cardholderId'])
        return ok(dict(registration(u, token), CardholderId=str(u['cardholderId']), FirstName=u['firstName'],
                       LastName=u['lastName'], ProfileImageUrl='', Message='User upgraded.',
                       DecyptedKeyValues=[{'Key': i.get('Key'), 'Value': i.get('Value')} for i in body.get('EncryptedKeyValues') or [] if i.get('Value')]))

    @route('GET', 'ValidateAuthorizedUser')
    @authed
    def validate_authorized(req, u):
        return ok('User is authorized.')

    @route('POST', 'AttestHealth')
    @authed
    def attest(req, u):
        body = req.json()
        live['attests'].append({'cardholderId': u['cardholderId'], 'questionnaire': body.get('QuestionnaireID'),
                                'version': body.get('VersionNumber'), 'time': time.time()})
        return ok('Attested')

    @route('GET', 'Readers')
    @authed
    def all_readers(req, u):
        return ok({'Readers': readers(('ble',)), 'InstitutionSubscriptions': seed['institutionSubscriptions'],
                   'EnterpriseSubscriptions': seed['enterpriseSubscriptions'],
                   'SiteConfigurationDetails': [{k: v for k, v in site.items()} for site in seed['siteConfigurations']]})

    @route('GET', 'ReaderCredentials/{readerId}')
    def reader_credentials(req):
        # What a BLE reader is provisioned with: its site and the PKOC keys of the registered cardholders.
        r = next((r for r in readers(('ble',)) if str(r['ReaderId']) == req.params['readerid']), None)
        if not r:
            return fail(9002, 'Reader not found.')
        site = next(s for s in seed['siteConfigurations'] if s['DallanexKeyIdentifier'] == r['SourceGuid'])
        return ok({'Reader': r, 'SiteKey': site['DallanexKey'], 'Keys': sorted(live['pkoc'][c] for c in live['registered'] if c in live['pkoc'])})

    @route('GET', 'NonBleReaders')
    @authed
    def non_ble_readers(req, u):
        return ok({'ReaderDetailsList': readers(('remote',)),
                   'BuildingLocationList': [{k: v for k, v in b.items() if k != 'Floors'} for b in seed['buildings']]})

    @route('GET', 'RemoteReaders')
    @authed
    def remote_readers(req, u):
        favs = live['favReaders'].get(u['cardholderId'], set())
        return ok({'Readers': [{**r, 'ReaderId': str(r['ReaderId']), 'IsFavourite': r['ReaderId'] in favs}
                               for r in readers(('remote',))]})

    def remote_reader(reader_id):
        return next((r for r in readers(('remote',)) if str(r['ReaderId']) == str(reader_id)), None)

    @route('POST', 'RemoteUnlock')
    @authed
    def remote_unlock(req, u):
        r = remote_reader(req.json().get('ReaderId'))
        if not r:
            return fail(9002, 'Remote unlock is not permitted on this reader.')
        live['unlocks'].append({'cardholderId': u['cardholderId'], 'readerId': r['ReaderId'], 'time': time.time()})
        return ok(str(r['ReaderId']), 'Door unlocked.')

    @route('POST', 'RemoteReaderFavorite')
    @authed
    def reader_favorite(req, u):
        body = req.json()
        r = remote_reader(body.get('ReaderId'))
        if not r:
            return fail(9002, 'Reader not found.')
        favs = live['favReaders'].setdefault(u['cardholderId'], set())
        # The app sends the reader's state before the tap: a favourite is unmarked, any other reader marked.
        (favs.discard if body.get('IsFavorite') else favs.add)(r['ReaderId'])
        return ok('Saved')

    @route('GET', 'DigitalKeys')
    @authed
    def digital_keys(req, u):
        return ok([{k: v for k, v in key.items() if k != 'cardholderId'}
                   for key in live['keys'] if key['cardholderId'] == u['cardholderId']])

    @route('POST', 'AddDigitalCard')
    @authed
    def add_card(req, u):
        mine = [k for k in live['keys'] if k['cardholderId'] == u['cardholderId']]
        key = {'cardholderId': u['cardholderId'], 'KeyId': max([k['KeyId'] for k in live['keys']] + [0]) + 1,
               'KeyType': 59, 'CardFormatType': 59,  # the app reads a key's type from CardFormatType (59 = NFC)
               'CardGuid': str(uuid.uuid4()),
               'CardId': '%s-%d' % (u['cardNumber'], len(mine) + 1), 'IsOverlay': False}
        live['keys'].append(key)
        return ok(key['CardGuid'])

    @route('POST', 'DeleteDigitalCard')
    @authed
    def delete_cards(req, u):
        ids = set(req.json().get('CardId') or [])
        mine = [k for k in live['keys'] if k['cardholderId'] == u['cardholderId'] and (k['CardId'] in ids or k['CardGuid'] in ids)]
        if not mine:
            return fail(9002, 'No such digital card.')
        live['keys'] = [k for k in live['keys'] if k not in mine]
        return ok('Deleted')

    @route('GET', 'Zones')
    @authed
    def zones(req, u):
        favs = live['favZones'].get(u['cardholderId'], set())
        floors = [{**f, 'BuildingId': b['BuildingId']} for b in seed['buildings'] for f in b['Floors']]
        return ok({'Zones': [{'ZoneId': z['ZoneId'], 'ZoneName': z['ZoneName'], 'BuildingId': z['BuildingId'],
                              'ZoneBuildingDescription': next(b['BuildingNumber'] for b in seed['buildings'] if b['BuildingId'] == z['BuildingId']),
                              'OccupancyCount': z['OccupancyCount'], 'IsFavorite': z['ZoneId'] in favs,
                              'ZoneFloorDescriptions': [f for f in floors if f['FloorId'] in z['FloorIds']]}
                             for z in seed['zones']],
                   'Buildings': [{'BuildingId': b['BuildingId'], 'BuildingNumber': b['BuildingNumber'],
                                  'Description': b['BuildingAddress']} for b in seed['buildings']],
                   'Floors': floors})

    @route('POST', 'ZoneFavorite')
    @authed
    def zone_favorite(req, u):
        body = req.json()
        if not any(z['ZoneId'] == body.get('ZoneId') for z in seed['zones']):
            return fail(9002, 'Zone not found.')
        favs = live['favZones'].setdefault(u['cardholderId'], set())
        (favs.add if body.get('IsFavorite') else favs.discard)(body['ZoneId'])
        return ok('Saved')

    @route('GET', 'Subscriptions')
    @authed
    def subscriptions(req, u):
        return ok(sorted({s['ModuleId'] for s in seed['enterpriseSubscriptions'] + seed['institutionSubscriptions']}))

    def prefs_of(u):
        return live['prefs'].get(u['cardholderId']) or [dict(p) for p in seed['defaultPreferences']]

    @route('GET', 'Preferences')
    @authed
    def get_prefs(req, u):
        return ok({'UserPreferences': prefs_of(u)})

    @route('POST', 'Preferences')
    @authed
    def set_prefs(req, u):
        sent = req.json().get('UserPreferences') or []
        if any(not isinstance(p.get('Id'), int) or not isinstance(p.get('Value'), int) for p in sent):
            return fail(9002, 'Invalid preference.')
        ids = {p['Id'] for p in sent}
        live['prefs'][u['cardholderId']] = [p for p in prefs_of(u) if p['Id'] not in ids] + [dict(p) for p in sent]
        return ok('Saved')

    def building_floor(building_id, floor_id):
        b = next((b for b in seed['buildings'] if b['BuildingId'] == building_id), None)
        return b, next((f for f in (b['Floors'] if b else []) if f['FloorId'] == floor_id), None)

    @route('GET', 'ElevatorFloorPreferences')
    @authed
    def get_floor_prefs(req, u):
        chosen = live['floorPref'].get(u['cardholderId'])
        return ok({'ElevatorBuildings': [
            {'BuildingId': b['BuildingId'], 'BuildingNumber': b['BuildingNumber'], 'BuildingAddress': b['BuildingAddress'],
             'ElevatorFloors': [{**f, 'BuildingId': b['BuildingId'], 'IsDefault': chosen == (b['BuildingId'], f['FloorId'])}
                                for f in b['Floors']]} for b in seed['buildings']]})

    @route('POST', 'ElevatorFloorPreferences')
    @authed
    def set_floor_pref(req, u):
        body = req.json()
        b, f = building_floor(body.get('BuildingId'), body.get('FloorId'))
        if not f:
            return fail(9002, 'Floor not found in this building.')
        live['floorPref'][u['cardholderId']] = (b['BuildingId'], f['FloorId'])
        return ok('Saved')

    @route('GET', 'GetElevatorDescription')
    @authed
    def elevator_description(req, u):
        chosen = live['floorPref'].get(u['cardholderId'])
        if not chosen:
            return ok(None, 'No default floor is set.')
        b, f = building_floor(*chosen)
        return ok('%s, floor %s (%s)' % (b['BuildingNumber'], f['FloorNumber'], f['Description']))

    @route('POST', 'DeviceInformation')
    @authed
    def device_information(req, u):
        live['devices'][u['cardholderId']] = req.json()
        return ok('Saved')


# ---- Allegion: the lock vendor's cloud (allegion/...) that stubs/allegion calls; seed/allegion.json ----
def _hex_serial(b64):
    import base64
    return base64.b64decode(b64)[8:].hex().upper()


_register_sdk = register


def register(server):
    _register_sdk(server)
    seed = server.state['allegion']
    live = {'devices': {}, 'payloads': {}, 'access': [], 'offline': []}
    server.state['allegion_live'] = live
    server.state['common']['cardholders'].extend(seed['residents'])
    server.state['app']['cardholders'].update(seed['app'])

    def with_cms(fn, path):
        """Registration hands an Allegion cardholder the CMS data (integration, subscription key, tokens, its enterprise
        flag); the readers reply adds the cardholder's Allegion lock readers."""
        def wrapped(req):
            status, answer = fn(req)
            cid = server.state['sdk_live']['tokens'].get(req.headers.get('SecurityToken') or '')
            h = next((c for c in seed['cardholders'] if c['cardholderId'] == cid), None)
            if h and answer.get('Success') and path[-1] != 'readers':
                i = next(i for i in seed['integrations'] if i['IntegrationId'] == h['IntegrationId'])
                answer['Data'].update({'Allegion2Locks': True, 'AllegionCms': {
                    'CredentialId': h['CredentialId'], 'IntegrationId': i['IntegrationId'],
                    'SubscriptionKey': i['SubscriptionKey'], 'AllegionAccessToken': h['AccessToken'],
                    'AllegionIdToken': h['IdToken'], 'IsAllegionCMSRegisterd': True}})
                answer['Data']['EnterpriseFlag'] = h.get('EnterpriseFlag', answer['Data'].get('EnterpriseFlag'))
            if h and answer.get('Success') and path[-1] == 'readers':
                answer['Data']['Readers'] += [{k: v for k, v in r.items() if k != 'cardholderId'}
                                              for r in seed['readers'] if r['cardholderId'] == cid]
            return status, answer
        return wrapped

    wrapped = (['sdk', 'api', '4.2', 'registersdkmobileuserwithtemppin'], ['sdk', 'api', 'readers'])
    server.routes = [(m, p, with_cms(fn, p) if p in wrapped else fn) for m, p, fn in server.routes]

    def err(status, message):
        return status, {'Message': message}

    def holder(req):
        """The cardholder enrolled on the request's device, under the integration of its subscription key."""
        cid = live['devices'].get(req.json().get('DeviceId'))
        h = next((c for c in seed['cardholders'] if c['cardholderId'] == cid), None)
        i = next((i for i in seed['integrations'] if h and i['IntegrationId'] == h['IntegrationId']), None)
        return h if i and i['SubscriptionKey'] == req.headers.get('Subscription-Key') else None

    @server.route('POST', 'allegion/enroll')
    def enroll(req):
        body = req.json()
        i = next((i for i in seed['integrations'] if i['IntegrationId'] == body.get('IntegrationId')), None)
        if not i or i['SubscriptionKey'] != req.headers.get('Subscription-Key'):
            return err(401, 'Unknown integration or subscription key.')
        h = next((c for c in seed['cardholders']
                  if c['IntegrationId'] == i['IntegrationId'] and c['IdToken'] == body.get('IdToken')), None)
        if not h:
            return err(401, 'Invalid id token.')
        did = str(uuid.uuid4())
        live['devices'][did] = h['cardholderId']
        return 200, {'DeviceId': did}

    @server.route('POST', 'allegion/rights')
    def rights(req):
        h = holder(req)
        if not h:
            return err(401, 'Device is not enrolled.')
        return 200, [{'Id': r['Id'], 'PayloadTypes': r['PayloadTypes']} for r in h['rights']]

    @server.route('POST', 'allegion/payloads')
    def payloads(req):
        h, body = holder(req), req.json()
        if not h or h['AccessToken'] != body.get('AccessToken'):
            return err(401, 'Invalid access token.')
        r = next((r for r in h['rights'] if r['Id'] == body.get('RightId')), None)
        if not r:
            return err(404, 'Unknown right.')
        out = []
        for t in body.get('PayloadTypes') or []:
            if t in r['PayloadTypes']:
                data = uuid.uuid4().hex
                live['payloads'][data] = r['Id']
                out.append({'Type': t, 'Data': data})
        return 200, out

    @server.route('POST', 'Sdk/api/ReportOfflineAccess')
    def report_offline_access(req):
        cid = server.state['sdk_live']['tokens'].get(req.headers.get('SecurityToken') or '')
        body = req.json()
        if not any(r['ReaderId'] == body.get('ReaderId') and r['cardholderId'] == cid for r in seed['readers']):
            return 200, {'Success': False, 'Message': 'Reader not found.', 'ErrorCode': 9002, 'Data': None}
        live['offline'].append(dict(body, cardholderId=cid))
        return 200, {'Success': True, 'Message': 'Success', 'ErrorCode': 0, 'Data': 'Saved'}

    @server.route('DELETE', 'allegion/rights/{id}')
    def revoke(req):
        """The property manager revokes a right: its payloads open no lock any more."""
        for c in seed['cardholders']:
            c['rights'] = [r for r in c['rights'] if r['Id'] != req.params['id']]
        return 200, {}

    @server.route('GET', 'allegion/locks')
    def locks(req):
        return 200, [{k: l[k] for k in ('Name', 'SerialNumber', 'Rssi', 'Address')} for l in seed['locks'] if l['InRange']]

    @server.route('POST', 'allegion/access')
    def access(req):
        body = req.json()
        serial = next((_hex_serial(l['SerialNumber']) for l in seed['locks'] if l['SerialNumber'] == body.get('SerialNumber')), None)
        right = next((r for c in seed['cardholders'] for r in c['rights']
                      if r['Id'] == live['payloads'].get(body.get('Payload'))), None)
        state = 'ACCESS_SUCCESS' if serial and right and serial in right['Locks'] else 'ACCESS_FAIL'
        live['access'].append({'SerialNumber': serial, 'State': state})
        return 200, {'State': state}
