"""Stand-in for the visitor part's APIs, part of the server replacement (server.py). State: seed/visitor.json.

- auth (SERVER_ROOT + "auth/"): Validate trades the app's security token for an access/refresh token pair,
  RefreshToken trades a refresh token for a new pair.
- identity API (SERVER_ROOT + "IdentityService/imsapi/Identity/") and its SDK API (SERVER_ROOT + "Sdk/api/"):
  visits and visit lists, institutions and floors; each call carries "Authorization: Bearer <accessToken>".
  Each visitor of a visit has a numeric VisitorId (the list's EntityId.Id), by which the SDK API's calls name it.
"""
import datetime, itertools, uuid

from app_api import user_by_token

IDENTITY, SDK = 'IdentityService/imsapi/Identity/', 'Sdk/api/'
ICAL_TO_MODEL = 'IdentityService/API/IcalConverter/GetIcalFromVisitorModel'
ICAL_UPDATE = 'IdentityService/API/Identity/UpdateVisitbyiCal'
FREQ = {'Daily': 'DAILY', 'Weekly': 'WEEKLY', 'Monthly': 'MONTHLY', 'Yearly': 'YEARLY'}
DAYS = {'Monday': 'MO', 'Tuesday': 'TU', 'Wednesday': 'WE', 'Thursday': 'TH', 'Friday': 'FR', 'Saturday': 'SA', 'Sunday': 'SU'}
# request model key -> stored (response) key; the rest are renamed by capitalising the first letter
RENAMED = {'notes': 'GuardNote', 'meetingStatus': 'meetingStatus', 'recurrenceModel': 'RecurrenceModel'}


def when(text):
    for fmt in ('%Y-%m-%dT%H:%M:%S', '%Y-%m-%d %H:%M:%S', '%Y-%m-%d', '%m/%d/%Y %I:%M %p', '%m/%d/%Y', '%m-%d-%Y'):
        try:
            return datetime.datetime.strptime((text or '')[:len(datetime.datetime.now().strftime(fmt))], fmt)
        except ValueError:
            pass


def cap(d):
    return {k[0].upper() + k[1:]: v for k, v in (d or {}).items()}


def register(server):
    vs = server.state['visitor']
    sessions = {}  # access token -> cardholder
    refresh = {}   # refresh token -> cardholder

    def issue(c):
        access, ref = uuid.uuid4().hex, uuid.uuid4().hex
        sessions[access], refresh[ref] = c, c
        now = datetime.datetime.now()
        return 200, {'result': {'isSuccess': True, 'message': 'Success', 'errorCode': 0, 'data': {'jwtToken': {
            'accessToken': access, 'refreshToken': ref, 'expiresIn': 3600,
            'tokenExpriationDate': (now + datetime.timedelta(hours=1)).isoformat(timespec='seconds'),
            'refreshTokenExpriationDate': (now + datetime.timedelta(days=7)).isoformat(timespec='seconds')}}}}

    def refused(message):
        return 200, {'result': {'isSuccess': False, 'message': message, 'errorCode': 9009, 'data': None}}

    @server.route('POST', 'auth/UserService/AuthAPI/Auth/Validate')
    def validate(req):
        c = user_by_token(server, req.json().get('token'))
        return issue(c) if c else refused('Invalid security token.')

    @server.route('POST', 'auth/UserService/AuthAPI/Auth/RefreshToken')
    def refresh_token(req):
        c = refresh.pop(req.json() if req.body else None, None)
        return issue(c) if c else refused('Invalid refresh token.')

    def fail(message, code=400):
        return 200, {'IsSuccess': False, 'Message': message, 'ErrorCode': code, 'TokenStatus': 'Valid', 'Data': None}

    def authed(method, path, prefixes=(IDENTITY, SDK)):
        def wrap(fn):
            def handler(req):
                auth = req.headers.get('Authorization') or ''
                c = sessions.get(auth[7:] if auth.startswith('Bearer ') else auth)
                if c is None:
                    return 401, {'IsSuccess': False, 'Message': 'Unauthorized', 'ErrorCode': 401, 'TokenStatus': 'Invalid'}
                return fn(req, c, vs['roles'].get(str(c['cardholderId']), {}))
            for p in prefixes:
                server.route(method, p + path)(handler)
            return fn
        return wrap

    def institution(inst_id):
        return next((i for i in vs['institutions'] if str(i['InstId']) == str(inst_id)), None)

    def own_visit(c, guid, visitor_id=None):
        return next((v for v in vs['visits'] if v['owner'] == c['cardholderId'] and (guid or visitor_id is not None)
                     and guid in (None, v['VisitGuid']) and visitor_id in [None] + [p['VisitorId'] for p in v['VisitorModel']]), None)

    ids = itertools.count(1 + max([p.get('VisitorId', 7000) for v in vs['visits'] for p in v['VisitorModel']], default=7000))

    def number(people, old=()):
        known = {p['CardholderGuid']: p['VisitorId'] for p in old}
        for p in people:
            p['VisitorId'] = known.get(p['CardholderGuid']) or p.get('VisitorId') or next(ids)

    for v in vs['visits']:
        number(v['VisitorModel'])

    def rrule(r):
        r = r or {}
        freq = FREQ.get(r.get('RecurrenceFrequecny') or r.get('recurrenceFrequecny'))
        if not freq:
            return None
        parts = ['FREQ=' + freq, 'INTERVAL=%s' % (r.get('repeatEvery') or r.get('RepeatEvery') or 1)]
        days = [DAYS[d] for d in (r.get('recurrenceDays') or r.get('RecurrenceDays') or []) if d in DAYS]
        nth = r.get('dayNumberForMonth') or r.get('DayNumberForMonth')
        if days and freq != 'DAILY':
            parts.append('BYDAY=' + ','.join((nth if freq == 'MONTHLY' and nth else '') + d for d in days))
        mday = r.get('repeatDayNumberOfMonth') or r.get('RepeatDayNumberOfMonth')
        if freq == 'MONTHLY' and mday and not nth:
            parts.append('BYMONTHDAY=%s' % mday)
        count, until = r.get('numberOfOccurences') or r.get('NumberOfOccurences'), r.get('endingDateOfTheVisit') or r.get('EndingDateOfTheVisit')
        if count:
            parts.append('COUNT=%d' % int(count))
        elif when(until):
            parts.append('UNTIL=' + when(until).strftime('%Y%m%dT235959'))
        return ';'.join(parts)

    def ical(v):
        start, end = when(v.get('ArrivalDate')), when(v.get('DepartureDate'))
        lines = ['BEGIN:VCALENDAR', 'VERSION:2.0', 'PRODID:' + (v.get('ProdID') or '-//Dallanex//Visitors//EN'), 'BEGIN:VEVENT',
                 'UID:' + (v.get('UniqueAppointmentIdentifier') or v.get('VisitGuid') or ''), 'SUMMARY:' + (v.get('Summary') or '')]
        lines += ['DTSTART:' + start.strftime('%Y%m%dT%H%M%S')] if start else []
        lines += ['DTEND:' + end.strftime('%Y%m%dT%H%M%S')] if end else []
        rule = rrule(v.get('RecurrenceModel'))
        lines += ['RRULE:' + rule] if rule else []
        lines += ['ATTENDEE;CN=%s %s:mailto:%s' % (p.get('FirstName'), p.get('LastName'), p.get('Email') or '') for p in v.get('VisitorModel') or []]
        return '\r\n'.join(lines + ['END:VEVENT', 'END:VCALENDAR'])

    def to_visit(c, m):
        """Checks a VisitorRequestModel and turns it into the stored (response-shaped) visit."""
        people = m.get('visitorModel') or []
        if not people or any(not (p.get('firstName') and p.get('lastName')) for p in people):
            return None, 'Every visitor needs a first and last name.'
        if institution(m.get('institutionID')) is None:
            return None, 'Unknown building.'
        start, end = when(m.get('arrivalDate')), when(m.get('departureDate'))
        if start and end and end < start:
            return None, 'The departure must be after the arrival.'
        rec = m.get('recurrenceModel') or {}
        freq = rec.get('recurrenceFrequecny') or 'Only once'
        if freq != 'Only once' and freq not in FREQ:
            return None, 'Unknown recurrence: %s.' % freq
        if freq == 'Weekly' and not rec.get('recurrenceDays'):
            return None, 'Choose at least one day of the week.'
        v = {RENAMED.get(k, k[0].upper() + k[1:]): val for k, val in m.items() if k not in ('visitorModel', 'VisitorId')}
        v.update(owner=c['cardholderId'], RecurrenceModel=cap(rec), UserFirstName=c['firstName'], UserLastName=c['lastName'],
                 UserEmail=c['email'], UserCardHolderID=str(c['cardholderId']),
                 VisitorModel=[dict(cap(p), CardholderGuid=p.get('cardholderGuid') or uuid.uuid4().hex) for p in people])
        return v, None

    @authed('POST', 'SaveVisitbyModel')
    def save(req, c, role):
        v, error = to_visit(c, req.json().get('visitorRequestModel') or {})
        if error:
            return fail(error)
        v.update(VisitGuid=uuid.uuid4().hex, NumberOfTimeMeetingModified=0)
        number(v['VisitorModel'])
        vs['visits'].append(v)
        return 200, {'IsSuccess': True, 'Message': 'Visit saved. Completed With No Error', 'ErrorCode': 0, 'Data': True}

    @authed('POST', 'UpdateVisitbyModel')
    def update(req, c, role):
        m = req.json().get('visitorRequestModel') or {}
        old = own_visit(c, m.get('VisitGuid'), m.get('VisitorId'))
        if old is None:
            return fail('No such visit.', 404)
        v, error = to_visit(c, m)
        if error:
            return fail(error)
        v.update(VisitGuid=old['VisitGuid'], NumberOfTimeMeetingModified=old.get('NumberOfTimeMeetingModified', 0) + 1)
        number(v['VisitorModel'], old['VisitorModel'])
        vs['visits'][vs['visits'].index(old)] = v
        return 200, {'IsSuccess': True, 'Message': 'Visit updated. Completed With No Error', 'ErrorCode': 0, 'Data': True}

    def delete(req, c, role):
        body = req.json()
        requests = body.get('DeleteRequests') or []
        if not requests and body.get('VisitorId') is not None:  # the SDK API's delete names one visitor
            v = own_visit(c, None, body['VisitorId'])
            requests = [{'VisitGuid': v and v['VisitGuid'], 'VisitorGuids': [p['CardholderGuid'] for p in v['VisitorModel']
                                                                             if p['VisitorId'] == body['VisitorId']] if v else []}]
        visits = [own_visit(c, d.get('VisitGuid')) for d in requests]
        if not requests or None in visits:
            return 200, {'IsSuccess': False, 'Message': 'No such visit.', 'ErrorCode': 404, 'RequestGuid': None}
        for d, v in zip(requests, visits):
            guests = set(d.get('VisitorGuids') or [])
            v['VisitorModel'] = [p for p in v['VisitorModel'] if guests and p['CardholderGuid'] not in guests]
            if not v['VisitorModel']:
                vs['visits'].remove(v)
        return 200, {'IsSuccess': True, 'Message': 'Deleted. Completed With No Error', 'ErrorCode': 0, 'RequestGuid': uuid.uuid4().hex}

    authed('POST', 'deletevisit')(delete)
    authed('POST', 'DeleteVisitors', (IDENTITY,))(delete)

    @authed('POST', 'GetIdentityAndVisitDetails')
    def visits(req, c, role):
        body = req.json()
        insts = {str(i) for i in body.get('institutionId') or [] if i is not None}
        lo, hi = when(body.get('startDate')), when(body.get('endDate'))
        mine = [v for v in vs['visits'] if v['owner'] == c['cardholderId'] and (not insts or str(v['InstitutionID']) in insts)
                and not (lo and when(v.get('DepartureDate')) and when(v['DepartureDate']).date() < lo.date())
                and not (hi and when(v.get('ArrivalDate')) and when(v['ArrivalDate']).date() > hi.date())]
        size, page = body.get('PageSize') or len(mine) or 1, body.get('PageNumber') or 1
        mine = mine[(page - 1) * size:page * size]
        ident = lambda v: {'Id': c['cardholderId'], 'EntityGuid': c['cardholderGUID'], 'VisitGuid': v and v['VisitGuid']}
        utc = lambda t: t and t + ('Z' if req.path.startswith('/' + IDENTITY) else '')  # the identity API gives UTC times with their zone letter
        identity = [dict({'Name': p['FirstName'] + ' ' + p['LastName'], 'Email': p.get('Email'), 'Phone': p.get('MobileNumber'),
                          'StartDate': utc(v.get('ArrivalDate')), 'EndDate': utc(v.get('DepartureDate')), 'Visitor': True,
                          'IsRecurrencePresentInVisit': rrule(v['RecurrenceModel']) is not None,
                          'Institute': {'Id': int(v['InstitutionID']), 'VisitGuid': v['VisitGuid']}},
                         EntityId={'Id': p['VisitorId'], 'EntityGuid': p['CardholderGuid'], 'VisitGuid': v['VisitGuid']}) for v in mine for p in v['VisitorModel']]
        identity.insert(0, {'EntityId': ident(None), 'Name': c['firstName'] + ' ' + c['lastName'], 'Email': c['email'],
                            'Admin': role.get('admin', False), 'Authorizer': role.get('authorizer', False), 'Visitor': False})
        return 200, {'IsSuccess': True, 'Message': 'Success', 'ErrorCode': 0, 'DallanexIdentity': identity,
                     'Visits': [{'EntityId': ident(v), 'iCal': ical(v), 'StartDate': v.get('ArrivalDate'), 'EndDate': v.get('DepartureDate'),
                                 'GuardNote': v.get('GuardNote'), 'SpecialInstruction': v.get('SpecialInstructions'),
                                 'EmailId': c['email'], 'Source': 'App'} for v in mine]}

    @authed('POST', 'GetVisitDetailsById')
    def visit_by_id(req, c, role):
        body = req.json()
        v = own_visit(c, body.get('VisitGuid'), next(iter(body.get('VisitorIDs') or []), None))
        if v is None:
            return fail('No such visit.', 404)
        return 200, {'IsSuccess': True, 'Message': 'Success', 'ErrorCode': 0,
                     'VisitorResponseModel': {k: val for k, val in v.items() if k != 'owner'}}

    @authed('POST', ICAL_TO_MODEL)
    def to_ical(req, c, role):
        v, error = to_visit(c, req.json())
        return fail(error) if error else (200, {'IsSuccess': True, 'Message': 'Success', 'ErrorCode': 0, 'Data': ical(v)})

    @authed('POST', ICAL_UPDATE)
    def update_by_ical(req, c, role):
        body = req.json()
        v = own_visit(c, body.get('VisitGuid'))
        if v is None:
            return fail('No such visit.', 404)
        fields = dict(line.split(':', 1) for line in (body.get('iCal') or '').splitlines() if ':' in line)
        stamp = lambda k: datetime.datetime.strptime(fields[k].strip(), '%Y%m%dT%H%M%S') if k in fields else None
        start, end = stamp('DTSTART'), stamp('DTEND')
        if not (start and end) or end < start:
            return fail('The calendar entry needs a start before its end.')
        v.update(ArrivalDate=start.isoformat(), ArrivalTime=start.strftime('%H:%M'), DepartureDate=end.isoformat(),
                 DepartureTime=end.strftime('%H:%M'), Summary=fields.get('SUMMARY', v.get('Summary')),
                 NumberOfTimeMeetingModified=v.get('NumberOfTimeMeetingModified', 0) + 1)
        return 200, {'IsSuccess': True, 'Message': 'Visit updated. Completed With No Error', 'ErrorCode': 0, 'Data': True}

    @authed('GET', 'InstitutionListForAdminAuthorizer', (SDK,))
    def institutions(req, c, role):
        if not (role.get('admin') or role.get('authorizer')):
            return fail('Only admins and authorizers book visits.', 403)
        return 200, {'IsSuccess': True, 'Message': 'Success', 'ErrorCode': 0, 'TokenStatus': 'Valid', 'Data': {'Institutions': [
            {'InstId': i['InstId'], 'InstName': i['InstName']} for i in vs['institutions'] if i['InstId'] in role['institutions']]}}

    @authed('GET', 'FloorPlans/{id}', (SDK,))
    def floors(req, c, role):
        i = institution(req.params['id'])
        if i is None or i['InstId'] not in role.get('institutions', []):
            return fail('Unknown building.', 404)
        return 200, {'IsSuccess': True, 'Message': 'Success', 'ErrorCode': 0, 'TokenStatus': 'Valid', 'Data': {'FloorPlans': i['floors']}}

    @authed('GET', 'GetLDMobileKey', (SDK,))
    def ld_key(req, c, role):
        return 200, {'IsSuccess': True, 'Message': 'Success', 'ErrorCode': 0, 'TokenStatus': 'Valid',
                     'Data': {'FeatureFlagSettings': {'LaunchDarklyMobileKey': vs['ldMobileKey']}}}
